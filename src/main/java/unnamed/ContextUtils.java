package unnamed;

/** Combines coroutine contexts (Kotlin's CoroutineContext.plus as a helper). */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** The elements of both; an element of {@code second} replaces one of {@code first} with its key. */
    public static CoroutineContext combine(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
