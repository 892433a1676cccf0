package unnamed;

import java.util.ArrayList;

/**
 * A latch coroutines wait at: while closed, runSuspend suspends its caller; open() resumes every
 * waiter, and while open runSuspend returns at once.
 */
public final class SuspendHost {
    private final Object lock = new Object();
    private boolean open;
    private ArrayList<Continuation> waiters = new ArrayList<>();

    public SuspendHost(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        synchronized (lock) {
            return open;
        }
    }

    /** Opens the latch and resumes the waiters. */
    public void open() {
        ArrayList<Continuation> resumed;
        synchronized (lock) {
            open = true;
            resumed = waiters;
            waiters = new ArrayList<>();
        }
        for (Continuation waiter : resumed) {
            waiter.resumeWith(Unit.INSTANCE);
        }
    }

    /** Closes the latch: later callers of runSuspend wait again. */
    public void close() {
        synchronized (lock) {
            open = false;
        }
    }

    /**
     * Returns Unit when host is open; otherwise suspends until it opens (SuspendContinuation5 is the
     * frame; its sign bit marks the resumption).
     */
    public static Object runSuspend(SuspendHost host, Continuation continuation) {
        SuspendContinuation5 frame;
        if (continuation instanceof SuspendContinuation5 && (((SuspendContinuation5) continuation).resumeState & Integer.MIN_VALUE) != 0) {
            frame = (SuspendContinuation5) continuation;
            frame.resumeState -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendContinuation5(host, CoroutineSupport.asFrame(continuation));
        }
        if (frame.resumeState == 1) {
            StringUtils.unwrapOrThrow(frame.result);
            return Unit.INSTANCE;
        }
        synchronized (host.lock) {
            if (host.open) {
                return Unit.INSTANCE;
            }
            frame.resumeState = 1;
            host.waiters.add(frame);
        }
        return SuspendMarkers.COROUTINE_SUSPENDED;
    }
}
