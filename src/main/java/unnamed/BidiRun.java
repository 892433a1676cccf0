/*
 * Immutable value holding a start offset, an end offset and a direction flag, compared by value.
 * The constructor does not check that start is at most end.
 */
package unnamed;

public final class BidiRun {
    public final boolean isRtl;
    public final int end;
    public final int start;

    public BidiRun(int contentStart, int paintEnd, boolean paintRtl) {
        this.start = contentStart;
        this.end = paintEnd;
        this.isRtl = paintRtl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BidiRun)) {
            return false;
        }
        BidiRun that = (BidiRun) other;
        if (this.start != that.start) {
            return false;
        }
        if (this.end != that.end) {
            return false;
        }
        return this.isRtl == that.isRtl;
    }

    @Override
    public final int hashCode() {
        // Folds start, then end, then isRtl with multiplier 31. It uses the same three fields that
        // equals compares, so equal runs always hash alike.
        int result = Integer.hashCode(this.start) * 31;
        int combined = RecordSupport.hashInt(this.end, result, 31);
        return Boolean.hashCode(this.isRtl) + combined;
    }

    @Override
    public final String toString() {
        // Format.appendPair receives start, end and the three label pieces. isRtl and the closing
        // parenthesis are appended afterwards.
        StringBuilder formatBuilder = Format.appendPair(this.start, this.end, "BidiRun(start=", ", end=", ", isRtl=");
        formatBuilder.append(this.isRtl);
        formatBuilder.append(")");
        return formatBuilder.toString();
    }
}
