package unnamed;

public class ActionRunner {
}
