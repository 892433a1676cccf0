package unnamed;

/**
 * A coroutine started undispatched that saved thread-local context to restore when it suspends;
 * tells a resumed frame whether it must restore the thread context itself.
 */
public interface ThreadLocalContextGuard {
    /** Forgets the saved state; true when the caller still has to restore the context. */
    boolean releaseThreadLocal();
}
