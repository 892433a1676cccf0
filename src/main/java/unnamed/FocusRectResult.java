package unnamed;

/**
 * An immutable rectangle of float edges (left, top, right, bottom) in pixels, as layout bounds,
 * focus rectangles and clip areas use it. Offsets are packed longs: x in the high 32 bits and y in
 * the low 32 bits, both as float bits.
 */
public final class FocusRectResult {
    public static final FocusRectResult EMPTY = new FocusRectResult(0f, 0f, 0f, 0f);
    public static final FocusRectResult zero = EMPTY;
    /** EMPTY under the name Kotlin callers use. */
    public static final FocusRectResult ZERO = EMPTY;

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public FocusRectResult(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * A copy of rect with some edges replaced, as a defaulted copy does it: bit 0 of mask keeps the
     * left edge, bit 1 the top, bit 2 the right and bit 3 the bottom; an unset bit takes the given
     * value (left, right, top in that order; the bottom is always kept).
     */
    public static FocusRectResult offsetBy(FocusRectResult rect, float left, float right, float top, int mask) {
        return new FocusRectResult((mask & 1) != 0 ? rect.left : left, (mask & 2) != 0 ? rect.top : top,
                (mask & 4) != 0 ? rect.right : right, rect.bottom);
    }

    /** The top-left corner, packed (x high, y low). */
    public long topLeft() {
        return (long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xFFFFFFFFL;
    }

    public float getWidth() {
        return right - left;
    }

    public float getHeight() {
        return bottom - top;
    }

    /** True when the rectangle has no area. */
    public boolean isEmpty() {
        return left >= right || top >= bottom;
    }

    /** True when every edge is a number and the edges are in order. */
    public boolean isValid() {
        return !Float.isNaN(left) && !Float.isNaN(top) && !Float.isNaN(right) && !Float.isNaN(bottom)
                && right >= left && bottom >= top;
    }

    /** The packed centre offset. */
    public long center() {
        return pack(left + (right - left) / 2f, top + (bottom - top) / 2f);
    }

    /** True when the packed offset lies inside (right and bottom edges excluded). */
    public boolean contains(long offset) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) offset);
        return x >= left && x < right && y >= top && y < bottom;
    }

    /** True when the two rectangles overlap. */
    public boolean intersects(FocusRectResult other) {
        return right > other.left && other.right > left && bottom > other.top && other.bottom > top;
    }

    /** The overlap of the two rectangles. */
    public FocusRectResult intersect(FocusRectResult other) {
        return new FocusRectResult(Math.max(left, other.left), Math.max(top, other.top),
                Math.min(right, other.right), Math.min(bottom, other.bottom));
    }

    /** This rectangle moved by a packed offset. */
    public FocusRectResult translate(long offset) {
        float dx = Float.intBitsToFloat((int) (offset >> 32));
        float dy = Float.intBitsToFloat((int) offset);
        return new FocusRectResult(left + dx, top + dy, right + dx, bottom + dy);
    }

    /** This rectangle moved by dx and dy. */
    public FocusRectResult translate(float dx, float dy) {
        return new FocusRectResult(left + dx, top + dy, right + dx, bottom + dy);
    }

    /** This rectangle grown by delta on every side. */
    public FocusRectResult expand(float delta) {
        return new FocusRectResult(left - delta, top - delta, right + delta, bottom + delta);
    }

    private static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FocusRectResult)) {
            return false;
        }
        FocusRectResult rect = (FocusRectResult) other;
        return Float.compare(left, rect.left) == 0 && Float.compare(top, rect.top) == 0
                && Float.compare(right, rect.right) == 0 && Float.compare(bottom, rect.bottom) == 0;
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(left) * 31 + Float.hashCode(top)) * 31 + Float.hashCode(right)) * 31 + Float.hashCode(bottom);
    }

    @Override
    public String toString() {
        return "Rect.fromLTRB(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
