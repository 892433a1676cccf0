package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Thrown by a collector to stop collecting a flow early (kotlinx's AbortFlowException);
 * {@link #owner} tells which collector raised it, so only that one treats it as its own stop.
 */
public final class AbortFlowException extends CancellationException {
    public final transient Object owner;

    public AbortFlowException(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        // Used for control flow only, so no stack trace is recorded.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
