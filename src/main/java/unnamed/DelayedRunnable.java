package unnamed;

public class DelayedRunnable {
}
