package unnamed;

/** The text button (see Buttons.textButton) under the name the automation panel uses. */
public final class AnalyticsUtils {
    private AnalyticsUtils() {
    }

    public static void textButton(String text, Object onClick, Modifier modifier, boolean enabled, float cornerRadius, float minWidth, float minHeight, Object colors, Object insideMargin, Object style, Composer composer, int changed, int defaults) {
        Buttons.textButton(text, onClick, modifier, enabled, cornerRadius, minWidth, minHeight, colors, insideMargin, style, composer, changed, defaults);
    }
}
