package unnamed;

/** Thrown by FailingAction when the task it runs returns normally instead of failing. */
public final class AbortException extends RuntimeException {
    public AbortException() {
        super("Expected the task to fail, but it completed normally");
    }
}
