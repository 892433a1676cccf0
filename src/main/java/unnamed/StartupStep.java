package unnamed;

/** One step of the module's start inside X, run once. */
public interface StartupStep extends Runnable {
    @Override
    void run();
}
