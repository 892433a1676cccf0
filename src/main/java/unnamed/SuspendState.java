package unnamed;

/** Where callers find the marker a suspend call returns when it suspended instead of finishing. */
public final class SuspendState {
    private SuspendState() {
    }

    public static final CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
}
