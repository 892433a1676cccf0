package unnamed;

/**
 * A shape with rounded corners: each corner's size is resolved for the shape's size and density
 * and the outline is the rounded rectangle (a rectangle when all corners are 0).
 */
public class ShapeType implements SessionFactory {
    public final CornerExtent topStart;
    public final CornerExtent topEnd;
    public final CornerExtent bottomEnd;
    public final CornerExtent bottomStart;

    public ShapeType(CornerExtent topStart, CornerExtent topEnd, CornerExtent bottomEnd, CornerExtent bottomStart) {
        this.topStart = topStart;
        this.topEnd = topEnd;
        this.bottomEnd = bottomEnd;
        this.bottomStart = bottomStart;
    }

    /** The same size for all four corners. */
    public ShapeType(CornerExtent all) {
        this(all, all, all, all);
    }

    @Override
    public ComposeHelpers createSession(long size, LayoutDirection layoutDirection, DensityConverter density) {
        float width = Float.intBitsToFloat((int) (size >> 32));
        float height = Float.intBitsToFloat((int) size);
        // No corner may take more than half of the shorter side.
        float max = Math.min(width, height) / 2f;
        float ts = Math.min(topStart.resolve(size, density), max);
        float te = Math.min(topEnd.resolve(size, density), max);
        float be = Math.min(bottomEnd.resolve(size, density), max);
        float bs = Math.min(bottomStart.resolve(size, density), max);
        if (ts + te + be + bs == 0f) {
            return new RectOutline(new FocusRectResult(0f, 0f, width, height));
        }
        boolean ltr = layoutDirection == LayoutDirection.Ltr;
        return new BoundsSpec(new RoundedRect(0f, 0f, width, height,
                radius(ltr ? ts : te), radius(ltr ? te : ts), radius(ltr ? be : bs), radius(ltr ? bs : be)));
    }

    /** A corner radius packed as equal x and y floats. */
    private static long radius(float r) {
        long bits = Float.floatToRawIntBits(r) & 0xFFFFFFFFL;
        return (bits << 32) | bits;
    }
}
