package unnamed;

/**
 * Markers of the coroutine machinery: COROUTINE_SUSPENDED is what a suspend call returns when it
 * suspended instead of finishing; UNDECIDED and RESUMED track a safe continuation's race.
 */
public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
