package unnamed;

/** A text button (see Buttons.textButton) under the name some pages use. */
public final class ActionButton {
    private ActionButton() {
    }

    public static void render(String text, Object onClick, Modifier modifier, boolean enabled, float cornerRadius, float minWidth, float minHeight, Object colors, Object insideMargin, Object style, Composer composer, int changed, int defaults) {
        Buttons.textButton(text, onClick, modifier, enabled, cornerRadius, minWidth, minHeight, colors, insideMargin, style, composer, changed, defaults);
    }
}
