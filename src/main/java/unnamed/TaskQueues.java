package unnamed;

public class TaskQueues {
}
