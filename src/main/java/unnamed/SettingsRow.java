package unnamed;

/** A setting row (see SettingItems.item) under the name some pages use. */
public final class SettingsRow {
    private SettingsRow() {
    }

    public static void render(Modifier modifier, String title, Object titleColor, String summary, Object summaryColor, Object trailing, Object rightText, Object rightColor, Object onClick, Object holdDown, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.item(modifier, title, titleColor, summary, summaryColor, trailing, rightText, rightColor, onClick, holdDown, enabled, composer, changed, defaults);
    }
}
