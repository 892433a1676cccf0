package unnamed;

/** A handler run when a job completes (or, if isOnCancelling, already when it is cancelled). */
public interface CompletionCallback {
    /** Runs the handler with the failure or cancellation cause, null on normal completion. */
    void invoke(Throwable cause);

    /** Whether the handler runs as soon as the job starts cancelling. */
    boolean isOnCancelling();
}
