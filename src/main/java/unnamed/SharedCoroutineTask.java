package unnamed;

public class SharedCoroutineTask {
}
