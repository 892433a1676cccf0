package unnamed;

/** A snapshot mutation policy: whether a write of second over first counts as no change. */
public interface Policy extends EqualityChecker {
    @Override
    boolean matches(Object first, Object second);

    /** The equality check of the policy, as an {@link EqualityChecker}. */
    @Override
    default boolean c(Object first, Object second) {
        return matches(first, second);
    }
}
