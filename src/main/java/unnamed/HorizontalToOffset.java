/*
 * Value object for a horizontal path step that holds only x.
 */
package unnamed;

public final class HorizontalToOffset extends AccessFlags {
    public final float x;

    public HorizontalToOffset(float f) {
        super(3);
        this.x = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalToOffset)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, which matches
        // Float.hashCode.
        return Float.compare(this.x, ((HorizontalToOffset) obj).x) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.x);
    }

    @Override
    public final String toString() {
        return "HorizontalTo(x=" + this.x + ")";
    }
}
