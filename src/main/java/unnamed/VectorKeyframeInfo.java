/*
 * A keyframe element pairing a value vector with an easing function, compared field by field with
 * null-tolerant equality. No arc mode is stored: hashCode folds in a constant 0, and toString
 * always prints ArcMode value 0.
 */
package unnamed;

public final class VectorKeyframeInfo {

    public final FloatVector vector;
    public final FloatMapper easing;

    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof VectorKeyframeInfo) {
                FloatVector otherVector = ((VectorKeyframeInfo)object).vector;
                if (ObjectUtils.areEqual(this.vector, otherVector)) {
                    FloatMapper otherEasing = ((VectorKeyframeInfo)object).easing;
                    if (ObjectUtils.areEqual(this.easing, otherEasing)) return true;
                    return false;
                }
                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // The hash is the 31-based combination of three fields whose third is always 0. Vector
        // hash 1 and easing hash 2 give (1*31+2)*31+0 = 1023. Unlike equals, this throws on a null
        // vector or easing.
        return (this.vector.hashCode() * 0x1F + this.easing.hashCode()) * 0x1F
                + Integer.hashCode(0);
    }

    public final String toString() {
        return "VectorizedKeyframeSpecElementInfo(vectorValue=" + this.vector + ", easing=" + this.easing + ", arcMode=ArcMode(value=0))";
    }

    public VectorKeyframeInfo(
            final FloatVector vector,
            final FloatMapper easing
    ) {
        super();
        this.vector = vector;
        this.easing = easing;
    }
}
