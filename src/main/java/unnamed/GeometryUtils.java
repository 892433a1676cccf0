package unnamed;

/** Geometry helpers of selection handling. */
public final class GeometryUtils {
    private GeometryUtils() {
    }

    /**
     * Combines the position along the two axes: the first axis decides unless the point is ON it,
     * then the second axis does.
     */
    public static RelativePosition compareRelative(RelativePosition a, RelativePosition b) {
        return a != RelativePosition.ON ? a : b;
    }

    /** The rect with the packed origin and the packed size (float bits, x/width high). */
    public static FocusRectResult rectFrom(long origin, long size) {
        float left = Float.intBitsToFloat((int) (origin >> 32));
        float top = Float.intBitsToFloat((int) origin);
        return new FocusRectResult(left, top, left + Float.intBitsToFloat((int) (size >> 32)), top + Float.intBitsToFloat((int) size));
    }
}
