package unnamed;

import android.app.AlertDialog;

/**
 * Click on the font row: a single-choice dialog of the font sources (0 X's own font, 1 the system
 * font, 2 the imported custom font) that stores the choice as the two font switches.
 */
public final class FontSourcePicker implements Action {
    public final FontHost host;
    public final SettingRow row;
    public final String[] labels;
    public final int selected;

    public FontSourcePicker(FontHost host, SettingRow row, String[] labels, int selected) {
        this.host = host;
        this.row = row;
        this.labels = labels;
        this.selected = selected;
    }

    @Override
    public Object invoke() {
        new AlertDialog.Builder(host.activity)
                .setTitle(row.title)
                .setSingleChoiceItems(labels, selected, (dialog, which) -> {
                    host.storage.putBoolean2("custom_font_enabled", which == 2);
                    host.storage.putBoolean2("system_font_enabled", which == 1);
                    host.changed();
                    dialog.dismiss();
                    if (which != selected) {
                        android.widget.Toast.makeText(host.activity, "字体设置已保存，重启 X 生效", android.widget.Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return Unit.INSTANCE;
    }
}
