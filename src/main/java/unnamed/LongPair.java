/*
 * Immutable pair of longs with value equality, plus a shared EMPTY instance of (0, 0).
 */
package unnamed;

public final class LongPair {
    public static final LongPair EMPTY = new LongPair(0L, 0L);
    public final long first;
    public final long second;

    public LongPair(final long first, final long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LongPair)) {
            return false;
        }
        final LongPair longPair = (LongPair)o;
        // first is compared through LongComparison.areEqual, while second is compared with ==.
        return LongComparison.areEqual(this.first, longPair.first) && this.second == longPair.second;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * Long.hashCode(first) + Long.hashCode(second).
        int i = Long.hashCode(this.first) * 31;
        return Long.hashCode(this.second) + i;
    }
}
