package unnamed;

/**
 * The policies a snapshot state uses to decide whether a written value is a change: under the
 * never-equal policy every write is a change, even of the same value.
 */
public final class EqualityPolicy implements EqualityChecker {
    /** No two values are equal: every write notifies. */
    public static final EqualityPolicy neverEqualPolicy = new EqualityPolicy();

    private EqualityPolicy() {
    }

    @Override
    public boolean c(Object o, Object o2) {
        return false;
    }
}
