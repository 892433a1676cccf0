package unnamed;

/**
 * The marker a suspend call returns when it suspended instead of finishing; the same object as
 * CoroutineSingletons.COROUTINE_SUSPENDED, which BaseContinuation checks for.
 */
public final class CoroutineMarker {
    public static final Object COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

    private CoroutineMarker() {
    }
}
