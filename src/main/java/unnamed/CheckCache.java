/*
 * Value object for three packed points (start, middle, end), with equality, hashing and text form
 * built on the `PackedPoint` helpers.
 */
package unnamed;

public final class CheckCache {
    public final long endPoint;
    public final long middlePoint;
    public final long startPoint;

    public CheckCache(long startPoint, long middlePoint, long endPoint) {
        this.startPoint = startPoint;
        this.middlePoint = middlePoint;
        this.endPoint = endPoint;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckCache)) {
            return false;
        }
        CheckCache other = (CheckCache) obj;
        // Each point is compared with `PackedPoint.sameValue` rather than a raw long comparison;
        // all three must match.
        return PackedPoint.sameValue(this.startPoint, other.startPoint) && PackedPoint.sameValue(this.middlePoint, other.middlePoint) && PackedPoint.sameValue(this.endPoint, other.endPoint);
    }

    public final int hashCode() {
        // The start hash times 31 and the middle point are combined by `Format.mixHash`, and the
        // end point's hash is added last.
        return Long.hashCode(this.endPoint) + Format.mixHash(this.middlePoint, Long.hashCode(this.startPoint) * 31, 31);
    }

    public String toString() {
        String start = PackedPoint.describe(this.startPoint);
        String middle = PackedPoint.describe(this.middlePoint);
        String end = PackedPoint.describe(this.endPoint);
        // Produces `CheckCache(startPoint=…, middlePoint=…, endPoint=…)` from each point's
        // `PackedPoint.describe` text.
        return CommonUtils.appendBoth(CommonUtils.concatFive("CheckCache(startPoint=", start, ", middlePoint=", middle, ", endPoint="), end, ")");
    }
}
