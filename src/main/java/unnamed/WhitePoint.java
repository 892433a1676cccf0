package unnamed;

/** A white point given by its CIE xy chromaticity. */
public final class WhitePoint {
    public final float x;
    public final float y;

    public WhitePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The white point in XYZ, scaled so Y is 1. */
    public float[] toXyz() {
        return new float[] {x / y, 1.0F, (1.0F - x - y) / y};
    }

    /** Same as toXyz(). */
    public float[] a() {
        return toXyz();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WhitePoint && ((WhitePoint) other).x == x && ((WhitePoint) other).y == y;
    }

    @Override
    public int hashCode() {
        return 31 * Float.hashCode(x) + Float.hashCode(y);
    }

    @Override
    public String toString() {
        return "WhitePoint(x=" + x + ", y=" + y + ")";
    }
}
