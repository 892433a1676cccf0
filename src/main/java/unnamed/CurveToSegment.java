/*
 * Holds one curve-to path segment as three immutable x/y coordinate pairs and gives it value
 * semantics: equality, hashing and the text form all cover the six floats in the same x1, y1, x2,
 * y2, x3, y3 order.
 */
package unnamed;

public final class CurveToSegment extends AccessFlags {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;
    public final float x3;
    public final float y3;

    public CurveToSegment(float x1, float y1, float x2, float y2, float x3, float y3) {
        // Passes the fixed value 2 to the AccessFlags base for every instance of this segment
        // kind.
        super(2);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurveToSegment)) {
            return false;
        }
        CurveToSegment curveToSegment = (CurveToSegment) obj;
        // Float.compare is used rather than ==, so two NaN coordinates count as equal while 0.0f
        // and -0.0f do not; hashCode relies on Float.hashCode, which agrees with this rule.
        if (Float.compare(x1, curveToSegment.x1) != 0) {
            return false;
        }
        if (Float.compare(y1, curveToSegment.y1) != 0) {
            return false;
        }
        if (Float.compare(x2, curveToSegment.x2) != 0) {
            return false;
        }
        if (Float.compare(y2, curveToSegment.y2) != 0) {
            return false;
        }
        if (Float.compare(x3, curveToSegment.x3) != 0) {
            return false;
        }
        return Float.compare(y3, curveToSegment.y3) == 0;
    }

    @Override
    public final int hashCode() {
        // Starts from x1's hash times 31, folds y1 through x3 in order via combineFloatHash with
        // multiplier 31, then adds y3's hash unscaled, so the result depends on coordinate order.
        int hashFloat = Float.hashCode(x1) * 31;
        int hashFloat2 = CommonUtils.combineFloatHash(y1, hashFloat, 31);
        int hashFloat3 = CommonUtils.combineFloatHash(x2, hashFloat2, 31);
        int hashFloat4 = CommonUtils.combineFloatHash(y2, hashFloat3, 31);
        int hashFloat5 = CommonUtils.combineFloatHash(x3, hashFloat4, 31);
        return Float.hashCode(y3) + hashFloat5;
    }

    @Override
    public final String toString() {
        float x1 = this.x1;
        float y1 = this.y1;
        float x2 = this.x2;
        float y2 = this.y2;
        float x3 = this.x3;
        float y3 = this.y3;
        // Produces text such as CurveTo(x1=0.0, y1=1.0, x2=2.0, y2=3.0, x3=4.0, y3=5.0).
        StringBuilder sb = new StringBuilder("CurveTo(x1=");
        sb.append(x1);
        sb.append(", y1=");
        sb.append(y1);
        sb.append(", x2=");
        sb.append(x2);
        sb.append(", y2=");
        sb.append(y2);
        sb.append(", x3=");
        sb.append(x3);
        sb.append(", y3=");
        sb.append(y3);
        sb.append(")");
        return sb.toString();
    }
}
