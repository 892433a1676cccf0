package unnamed;

/**
 * Null-safe equality of two values (Kotlin's Intrinsics.areEqual) under the name some callers use:
 * areEqual is {@link ObjectUtils}'s.
 */
public final class Equality extends ObjectUtils {
    private Equality() {
    }

    /** Same as {@link ObjectUtils#areEqual}. */
    public static boolean same(Object first, Object second) {
        return areEqual(first, second);
    }
}
