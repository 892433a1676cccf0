package unnamed;

/** A piece of work that may throw anything; FailingAction runs one and expects it to fail. */
public interface TaskHandle {
    void run() throws Throwable;
}
