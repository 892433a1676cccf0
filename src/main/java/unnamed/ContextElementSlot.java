package unnamed;

/**
 * A coroutine context element that sets up thread state while its coroutine runs on a thread
 * (kotlinx's ThreadContextElement): updateThreadContext installs it and returns the previous state,
 * restoreThreadContext puts that state back. It is an {@link AbstractExecutor}, the element type an
 * {@link ArgumentBuffer} holds.
 */
public abstract class ContextElementSlot extends AbstractExecutor {
    public abstract Object updateThreadContext(CoroutineContext context);

    public abstract void restoreThreadContext(CoroutineContext context, Object oldState);
}
