/*
 * IntConsumer for a two-way option, whose action depends on kind. Kind 0 sets a
 * SettingsViewModel's validity from whether the value is 1. Any other kind stores the download
 * method in a SettingsStore.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class OptionChangeListener implements IntConsumer {
    public final int kind;
    public final Object target;

    public OptionChangeListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int i) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                SettingsViewModel settingsViewModel = (SettingsViewModel) obj;
                boolean z = true;
                // Only an actual change of validity acts. It stores the flag, clears the error
                // and, when a status message exists, starts an ActionTask whose first argument is
                // 2 if now valid and 1 otherwise.
                if (i != 1) {
                    z = false;
                }
                if (z != settingsViewModel.isValid()) {
                    settingsViewModel.validState.setValue(Boolean.valueOf(z));
                    settingsViewModel.setError(null);
                    String str = settingsViewModel.statusMessage;
                    if (str != null) {
                        int i3 = settingsViewModel.isValid() ? 2 : 1;
                        settingsViewModel.startTask(new ActionTask(i3, 2, settingsViewModel, str), new SettingsActions(settingsViewModel, 2));
                        return;
                    }
                    return;
                }
                return;
            // A value of 1 stores "third_party"; any other value stores "official".
            default:
                ((SettingsStore) obj).putString("download_method", i == 1 ? "third_party" : "official");
                return;
        }
    }
}
