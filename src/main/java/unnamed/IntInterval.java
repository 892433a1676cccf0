/*
 * Immutable int interval with value equality. The constructor rejects a negative start or an end
 * before start, so (2, 2) is accepted but (3, 1) is not.
 */
package unnamed;

public final class IntInterval {
    public final int end;
    public final int start;

    public IntInterval(int start, int end) {
        this.start = start;
        this.end = end;
        // The fields are assigned before validation; failures are reported through
        // Checks.throwIllegalArgument.
        if (!(start >= 0)) {
            Checks.throwIllegalArgument("negative start index");
        }
        if (!(end >= start)) {
            Checks.throwIllegalArgument("end index greater than start");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (!(this == obj || (obj instanceof IntInterval) && this.start == ((IntInterval) obj).start && this.end == ((IntInterval) obj).end)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Because Integer.hashCode returns the value itself, the hash is 31 * start + end; for
        // example, (1, 4) gives 35.
        int i = Integer.hashCode(this.start) * 31;
        return Integer.hashCode(this.end) + i;
    }

    @Override
    public final String toString() {
        return Format.formatPair(this.start, this.end, "Interval(start=", ", end=", ")");
    }
}
