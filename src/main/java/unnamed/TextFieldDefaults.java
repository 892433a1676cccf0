/*
 * Holds shared constant defaults and nothing else. The abstract class is never instantiated. The
 * packed long values are computed through ApiHelpers when the class initializes.
 */
package unnamed;

public abstract class TextFieldDefaults {
    public static final float DEFAULT_ALPHA = 1.0f;
    public static final FontWeight DEFAULT_COLOR = FontWeight.W500;
    public static final float DEFAULT_FONT_SIZE = 12.0f;
    public static final float DEFAULT_HINT_SIZE = 24.0f;
    public static final float DEFAULT_LINE_SIZE = 8.0f;
    public static final float DEFAULT_PADDING = 8.0f;
    public static final HorizontalAlign DEFAULT_SHAPE = LayoutConstants.horizontalCenterFixed;
    public static final long DEFAULT_SPACING = ApiHelpers.packFloatOne(14);
    public static final int DEFAULT_CURSOR_WIDTH = 5;
    public static final long DEFAULT_DURATION = ApiHelpers.packFloatOne(20);
    public static final long DEFAULT_BORDER = ApiHelpers.packFloatPair(4294967296L, 0.1f);

}
