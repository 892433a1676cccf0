package unnamed;

/** Shapes every caller shares: RECTANGLE, whose outline is the whole size as a rectangle. */
public final class ShapeDefaults {
    public static final SessionFactory RECTANGLE = new SurfaceShape() {
        @Override
        public ComposeHelpers createSession(long size, LayoutDirection layoutDirection, DensityConverter density) {
            return new RectOutline(new FocusRectResult(0f, 0f, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) size)));
        }

        @Override
        public String toString() {
            return "RectangleShape";
        }
    };

    private ShapeDefaults() {
    }
}
