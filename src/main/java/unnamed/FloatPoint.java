package unnamed;

/** A point of two floats (x, y); NaN components mean unspecified. */
public final class FloatPoint {
    public final float x;
    public final float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FloatPoint && Float.compare(((FloatPoint) other).x, x) == 0 && Float.compare(((FloatPoint) other).y, y) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(x) * 31 + Float.hashCode(y);
    }
}
