package unnamed;

/**
 * A coroutine started undispatched that saved thread-local context to restore when it suspends;
 * tells a resumed frame whether it must restore the thread context itself.
 */
public interface ThreadLocalContextGuard {
    /** Saves the context and the thread-local value it replaced, to restore when it suspends. */
    void saveThreadContext(CoroutineContext context, Object oldValue);

    /** Forgets the saved state; true when the caller still has to restore the context. */
    boolean releaseThreadLocal();
}
