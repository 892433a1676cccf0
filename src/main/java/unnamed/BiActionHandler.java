package unnamed;

/**
 * A function of two arguments (the build's copy of Kotlin's Function2): composable content takes
 * the composer and the changed flags, a context fold takes the accumulator and an element.
 */
public interface BiActionHandler extends BaseConverter {
    Object invoke(Object first, Object second);

    /** Same as {@link #invoke}, under the name composable lambdas use. */
    default Object invoke2(Object first, Object second) {
        return invoke(first, second);
    }

    /** Same as {@link #invoke}, under the name some callers use. */
    default Object apply(Object first, Object second) {
        return invoke(first, second);
    }

    /** Same as {@link #invoke}, under the name some callers use. */
    default Object accept(Object first, Object second) {
        return invoke(first, second);
    }
}
