/*
 * Holds four SpanStyle values and compares them field by field, treating two nulls as equal.
 */
package unnamed;

/**
 * Value holder for four nullable {@link SpanStyle}s with value-based
 * {@code equals} and {@code hashCode}.
 */
public final class FourTuple {

    public final SpanStyle first;
    public final SpanStyle second;
    public final SpanStyle third;
    public final SpanStyle fourth;

    public FourTuple(SpanStyle a, SpanStyle b, SpanStyle c, SpanStyle d) {
        this.first = a;
        this.second = b;
        this.third = c;
        this.fourth = d;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof FourTuple)) return false;
        FourTuple p = (FourTuple) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!ObjectUtils.equal(this.first, p.first)) return false;
        if (!ObjectUtils.equal(this.second, p.second)) return false;
        if (!ObjectUtils.equal(this.third, p.third)) return false;
        return ObjectUtils.equal(this.fourth, p.fourth);
    }

    @Override
    public final int hashCode() {
        // Hashes with a multiplier of 31 over the four fields, using 0 for null. For example, all
        // four null gives ((0*31+0)*31+0)*31+0 = 0.
        int h1 = this.first == null ? 0 : this.first.hashCode();
        h1 *= 31;
        int h2 = this.second == null ? 0 : this.second.hashCode();
        h1 += h2;
        h1 *= 31;
        h2 = this.third == null ? 0 : this.third.hashCode();
        h1 += h2;
        h1 *= 31;
        h2 = this.fourth == null ? 0 : this.fourth.hashCode();
        return h1 + h2;
    }
}
