/*
 * Wraps another Timeout and passes every query and setting straight to it. Setters such as
 * withTimeout return the delegate's result, not this wrapper.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * {@link Timeout} that forwards every call to {@link #delegate}.
 */
public final class ForwardingTimeout extends Timeout {

    /**
     * Must be assigned before any call, because every method dereferences it directly; a null
     * delegate throws NullPointerException.
     */
    public Timeout delegate;

    @Override
    public final Timeout unsetTimeout() {
        return this.delegate.unsetTimeout();
    }

    @Override
    public final Timeout unsetDeadline() {
        return this.delegate.unsetDeadline();
    }

    @Override
    public final long remainingNanos() {
        return this.delegate.remainingNanos();
    }

    @Override
    public final Timeout withDeadline(long nanos) {
        return this.delegate.withDeadline(nanos);
    }

    @Override
    public final boolean hasDeadlineSet() {
        return this.delegate.hasDeadlineSet();
    }

    @Override
    public final void checkNotTimedOut() throws InterruptedIOException {
        this.delegate.checkNotTimedOut();
    }

    @Override
    public final Timeout withTimeout(long timeout) {
        TimeUnit.MILLISECONDS.getClass();
        return this.delegate.withTimeout(timeout);
    }
}
