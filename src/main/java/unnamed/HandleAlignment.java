package unnamed;

/**
 * Where a selection handle's box is attached to the point it marks, by horizontal bias:
 * -1 the box's left edge (a handle pointing left), 0 its middle (the cursor), 1 its right edge.
 */
public final class HandleAlignment {
    public static final HandleAlignment TopLeft = new HandleAlignment(-1f);
    public static final HandleAlignment TopMiddle = new HandleAlignment(0f);
    public static final HandleAlignment TopRight = new HandleAlignment(1f);

    public final float horizontalBias;

    public HandleAlignment(float horizontalBias) {
        this.horizontalBias = horizontalBias;
    }

    /** The x offset of a box of the given width so that its attachment point is at 0. */
    public int alignX(int width) {
        return -Math.round(width * (1f + this.horizontalBias) / 2f);
    }
}
