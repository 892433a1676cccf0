package unnamed;

/** Where callers find the marker a suspend call returns when it suspended instead of finishing. */
public final class SuspendMarkers {
    private SuspendMarkers() {
    }

    public static final CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
}
