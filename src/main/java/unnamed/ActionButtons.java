package unnamed;

/** Text buttons (see Buttons.textButton) under the names the download and third-party pages use. */
public final class ActionButtons {
    private ActionButtons() {
    }

    public static void button(String text, Object onClick, Modifier modifier, boolean enabled, float cornerRadius, float minWidth, float minHeight, Object colors, Object insideMargin, Object style, Composer composer, int changed, int defaults) {
        Buttons.textButton(text, onClick, modifier, enabled, cornerRadius, minWidth, minHeight, colors, insideMargin, style, composer, changed, defaults);
    }

    public static void showThirdPartyPanelAction(String text, Object onClick, Modifier modifier, boolean enabled, float cornerRadius, float minWidth, float minHeight, Object colors, Object insideMargin, Object style, Composer composer, int changed, int defaults) {
        Buttons.textButton(text, onClick, modifier, enabled, cornerRadius, minWidth, minHeight, colors, insideMargin, style, composer, changed, defaults);
    }
}
