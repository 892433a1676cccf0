package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * How long an IO operation may take: a timeout per operation and/or a deadline (in System.nanoTime
 * terms) for a whole task. NONE has neither.
 */
public class Timeout {
    /** A timeout with neither timeout nor deadline, which never times out. */
    public static final Timeout NONE = new Timeout() {
        @Override
        public Timeout withTimeout(long timeoutNanos) {
            return this;
        }

        @Override
        public Timeout withDeadline(long deadlineNanoTime) {
            return this;
        }

        @Override
        public void checkNotTimedOut() {
        }
    };

    private boolean hasDeadline;
    private long deadlineNanoTime;
    private long timeoutNanos;

    /** Sets the timeout of each operation, in nanoseconds; 0 is none. */
    public Timeout withTimeout(long timeoutNanos) {
        if (timeoutNanos < 0) {
            throw new IllegalArgumentException("timeout < 0: " + timeoutNanos);
        }
        this.timeoutNanos = timeoutNanos;
        return this;
    }

    public final Timeout timeout(long timeout, TimeUnit unit) {
        return withTimeout(unit.toNanos(timeout));
    }

    public long timeoutNanos() {
        return timeoutNanos;
    }

    public boolean hasDeadlineSet() {
        return hasDeadline;
    }

    public long deadlineNanoTime() {
        if (!hasDeadline) {
            throw new IllegalStateException("No deadline");
        }
        return deadlineNanoTime;
    }

    /** Sets the deadline as a System.nanoTime() value. */
    public Timeout withDeadline(long deadlineNanoTime) {
        this.hasDeadline = true;
        this.deadlineNanoTime = deadlineNanoTime;
        return this;
    }

    public Timeout unsetTimeout() {
        this.timeoutNanos = 0;
        return this;
    }

    public Timeout unsetDeadline() {
        this.hasDeadline = false;
        return this;
    }

    /**
     * Nanoseconds an operation started now may take: the nearer of the timeout and the deadline;
     * 0 when neither is set.
     */
    public long remainingNanos() {
        long timeout = timeoutNanos();
        if (!hasDeadlineSet()) {
            return timeout;
        }
        long untilDeadline = Math.max(1, deadlineNanoTime() - System.nanoTime());
        return timeout == 0 ? untilDeadline : Math.min(timeout, untilDeadline);
    }

    /** Fails when the thread is interrupted or the deadline has passed. */
    public void checkNotTimedOut() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
        if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }
}
