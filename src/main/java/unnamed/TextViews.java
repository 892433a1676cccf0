package unnamed;

/**
 * The text composable of the module's screens: a line of text with optional color, size,
 * weight, letter spacing, alignment, line height, overflow, wrapping, line limits and style
 * (bit i of defaults marks parameter i as not given); it is laid out and drawn as a basic text.
 */
public final class TextViews {
    private TextViews() {
    }

    public static void text(String text, Modifier modifier, long color, long fontSize, Object fontWeight, long letterSpacing,
                            Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
                            TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        DialogUtils.text(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
