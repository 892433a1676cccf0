package unnamed;

/**
 * An object with a suspending body (SuspendingContinuation4's owner): run starts or resumes the
 * body with arg and the frame, returning its result or COROUTINE_SUSPENDED while it waits.
 */
public interface CoroutineOwner {
    Object run(Object arg, Continuation continuation);

    /** Re-enters owner's body with the frame (the accessor the frame calls on resumption). */
    static Object runCoroutine(CoroutineOwner owner, Object arg, Continuation continuation) {
        return owner.run(arg, continuation);
    }
}
