package unnamed;

/**
 * A rectangle with rounded corners: its edges and the four corner radii, each packing the x
 * radius (high 32 bits) and y radius (low 32 bits) as float bits. bottomLeft is bottomLeftRadius.
 */
public final class RoundedRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final long topLeftRadius;
    public final long topRightRadius;
    public final long bottomRightRadius;
    public final long bottomLeftRadius;
    public final long bottomLeft;

    public RoundedRect(float left, float top, float right, float bottom, long topLeftRadius, long topRightRadius,
            long bottomRightRadius, long bottomLeftRadius) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomLeft = bottomLeftRadius;
    }

    public float getWidth() {
        return right - left;
    }

    public float getHeight() {
        return bottom - top;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RoundedRect)) {
            return false;
        }
        RoundedRect that = (RoundedRect) other;
        return Float.compare(left, that.left) == 0 && Float.compare(top, that.top) == 0 && Float.compare(right, that.right) == 0
                && Float.compare(bottom, that.bottom) == 0 && topLeftRadius == that.topLeftRadius && topRightRadius == that.topRightRadius
                && bottomRightRadius == that.bottomRightRadius && bottomLeftRadius == that.bottomLeftRadius;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(left, top, right, bottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
    }

    @Override
    public String toString() {
        return "RoundRect(rect=" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
