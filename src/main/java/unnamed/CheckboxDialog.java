package unnamed;

/** Switch rows (see SettingItems.switchRow): checked, the change callback, title, modifier, summary, enabled. */
public final class CheckboxDialog {
    private CheckboxDialog() {
    }

    public static void show(boolean checked, Object onCheckedChange, String title, Modifier modifier, String summary, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.switchRow(checked, onCheckedChange, title, modifier, summary, enabled, composer, changed, defaults);
    }

    public static void toggleItem(boolean checked, Object onCheckedChange, String title, Modifier modifier, String summary, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.switchRow(checked, onCheckedChange, title, modifier, summary, enabled, composer, changed, defaults);
    }

    public static void switchRow(boolean checked, Object onCheckedChange, String title, Modifier modifier, String summary, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.switchRow(checked, onCheckedChange, title, modifier, summary, enabled, composer, changed, defaults);
    }

    public static void settingRow(boolean checked, Object onCheckedChange, String title, Modifier modifier, String summary, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.switchRow(checked, onCheckedChange, title, modifier, summary, enabled, composer, changed, defaults);
    }
}
