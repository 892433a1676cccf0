/*
 * Continuation that, when run, calls resolveDelay on its context and then cancels itself with a
 * StateCancellationException stating the timeout in milliseconds. describe appends the timeout to
 * the base description, as in "(timeMillis=500)".
 */
package unnamed;

public final class TimeoutRunnable extends DelegatingContinuation implements Runnable {
    public final long timeMillis;

    @Override // unnamed.DelegatingContinuation
    public final String describe() {
        return super.describe() + "(timeMillis=" + this.timeMillis + ")";
    }

    public TimeoutRunnable(long j, SuspendStateMachine suspendStateMachine) {
        super(suspendStateMachine, suspendStateMachine.context);
        this.timeMillis = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialogHelper.resolveDelay(this.context);
        String message = "Timed out waiting for " + this.timeMillis + " ms";
        cancelWith(new StateCancellationException(message, this));
    }
}
