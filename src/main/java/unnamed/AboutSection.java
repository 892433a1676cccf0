package unnamed;

import android.app.Activity;

/**
 * The "about" part of the settings page: in the module app a card with the switch that hides the
 * module's launcher icon (and the status of the last change), then a card that opens the logs.
 */
public final class AboutSection {
    private AboutSection() {
    }

    /**
     * Shows the section for activity. launcherSwitch tells whether the launcher icon switch is
     * offered: it can only be changed from the module's own process.
     */
    public static void show(Activity activity, boolean launcherSwitch, Composer composer, int changed) {
        composer.startReplaceGroup(-1436019260);
        if (launcherSwitch) {
            composer.startReplaceGroup(-1436011528);
            AdjustmentMode empty = Opcodes.LIST_TYPE;
            // The states are created once per composition from what the package manager reports;
            // an unreadable state disables the switch and says why.
            Object status = composer.rememberedValue();
            if (status == empty) {
                status = StateFactory.mutableStateOf(null);
                composer.updateRememberedValue(status);
            }
            Object hidden = composer.rememberedValue();
            if (hidden == empty) {
                boolean isHidden = false;
                try {
                    isHidden = SharedHelpers.isLauncherIconHidden(activity);
                } catch (RuntimeException error) {
                    String message = error.getMessage();
                    ((MutableState) status).setValue(message != null && !message.isEmpty() ? message : "无法读取桌面图标状态：" + error.getClass().getSimpleName());
                }
                hidden = StateFactory.mutableStateOf(isHidden);
                composer.updateRememberedValue(hidden);
            }
            Object enabled = composer.rememberedValue();
            if (enabled == empty) {
                // Only a readable state can be changed: a read failure left its message in status.
                enabled = StateFactory.mutableStateOf(((MutableState) status).getValue() == null);
                composer.updateRememberedValue(enabled);
            }
            SettingsComposables launcherRow = new SettingsComposables((MutableState) hidden, (MutableState) status, (MutableState) enabled, activity);
            ItemCard.show(Padding.horizontalOverscrollEffect, ApiUtils.composableLambda(1093224587, launcherRow, composer), composer);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1435702166);
            composer.endReplaceGroup();
        }
        ItemCard.show(Padding.horizontalOverscrollEffect, ApiUtils.composableLambda(-1721365410, new SettingsSectionContent(activity, 0), composer), composer);
        composer.endReplaceGroup();
    }
}
