package unnamed;

/**
 * A coroutine context element that sets up thread state while its coroutine runs on a thread
 * (kotlinx's ThreadContextElement): updateThreadContext installs it and returns the previous state,
 * restoreThreadContext puts that state back.
 */
public interface ContextElementSlot extends Element {
    Object updateThreadContext(CoroutineContext context);

    void restoreThreadContext(CoroutineContext context, Object oldState);
}
