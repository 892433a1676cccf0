/*
 * A `CancellationException` reporting a timeout in milliseconds whose stack trace is never
 * captured.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class WaitTimeoutException extends CancellationException {
    public WaitTimeoutException(long timeoutMillis) {
        super("Timed out waiting for " + timeoutMillis + " ms");
    }

    public Throwable fillInStackTrace() {
        // The stack is set to `IntMath.EMPTY_STACK_TRACE` and the super call is skipped, so the
        // frames are never captured.
        setStackTrace(IntMath.EMPTY_STACK_TRACE);
        return this;
    }
}
