package unnamed;

/**
 * An object with a suspending step (ResultContinuation2's owner): process runs or resumes the step
 * with the given frame and returns its result, or COROUTINE_SUSPENDED while it waits.
 */
public interface OwnerHandler {
    Object process(Continuation continuation);
}
