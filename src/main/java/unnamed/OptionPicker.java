package unnamed;

import android.app.AlertDialog;

/**
 * Click on a choice row: a single-choice dialog of the row's options, opened on the stored one;
 * picking an option stores the value at the same index.
 */
public final class OptionPicker implements Action {
    public final int selected;
    public final FontHost host;
    public final SettingRow row;

    public OptionPicker(int selected, FontHost host, SettingRow row) {
        this.selected = selected;
        this.host = host;
        this.row = row;
    }

    @Override
    public Object invoke() {
        new AlertDialog.Builder(host.activity)
                .setTitle(row.title)
                .setSingleChoiceItems(row.labels, selected, (dialog, which) -> {
                    if (which >= 0 && which < row.values.length) {
                        host.storage.putString2(row.key, row.values[which]);
                        host.changed();
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return Unit.INSTANCE;
    }
}
