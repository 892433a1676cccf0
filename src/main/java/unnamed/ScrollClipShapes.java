package unnamed;

/**
 * The clip of scrollable content: only the scroll axis is clipped, the cross axis reaches far past
 * the bounds so shadows and ripples of the items are not cut.
 */
public final class ScrollClipShapes {
    /** How far the cross axis reaches past the bounds, in pixels. */
    static final float CROSS_AXIS_REACH = 30000.0F;

    /** Clips the top and bottom of the content (vertical scrolling). */
    public static final SessionFactory VERTICAL = (size, layoutDirection, density) -> new RectOutline(new FocusRectResult(-CROSS_AXIS_REACH, 0.0F, Float.intBitsToFloat((int) (size >> 32)) + CROSS_AXIS_REACH, Float.intBitsToFloat((int) size)));
    /** Clips the left and right of the content (horizontal scrolling). */
    public static final SessionFactory HORIZONTAL = (size, layoutDirection, density) -> new RectOutline(new FocusRectResult(0.0F, -CROSS_AXIS_REACH, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) size) + CROSS_AXIS_REACH));

    private ScrollClipShapes() {
    }

    /** modifier clipped to shape. */
    public static Modifier clip(Modifier modifier, SessionFactory shape) {
        return AppUtils.graphicsLayer(modifier, 1.0F, 0.0F, shape, true, 0);
    }
}
