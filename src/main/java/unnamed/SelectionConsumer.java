/*
 * IntConsumer that applies a chosen index to one of several settings, with kind picking the action
 * at construction. target and payload are untyped and reinterpreted per kind. The index must be in
 * range for the list or array involved, or the lookup throws.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.IntConsumer;

public final class SelectionConsumer
implements IntConsumer {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void accept(int n) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            // Stores the nth list entry under modelName.
            case 0: {
                ((ConfigStore) target).put("modelName", ((List) payload).get(n));
                return;
            }
            // Only when the callback is active: sets the AI provider along with the chosen target
            // language.
            case 1: {
                TranslationCallback callback = (TranslationCallback) target;
                String[] languages = (String[]) payload;
                boolean active = callback.active;
                StorageHelper prefs = callback.prefs;
                if (active) {
                    prefs.putString("translation_provider", "ai");
                    prefs.putString("translation_target_language", languages[n]);
                }
                return;
            }
            // Same as kind 1, but stores the chosen model id instead of a language.
            case 2: {
                TranslationCallback callback = (TranslationCallback) target;
                ArrayList models = (ArrayList) payload;
                boolean active = callback.active;
                StorageHelper prefs = callback.prefs;
                if (active) {
                    prefs.putString("translation_provider", "ai");
                    prefs.putString("translation_model_id", (String) models.get(n));
                }
                return;
            }
            // Ignored until ready is set; index 0 selects reply and any other index selects
            // comment.
            case 3: {
                AtomicBoolean ready = (AtomicBoolean) target;
                MutableState state = (MutableState) payload;
                if (ready.get()) {
                    state.setValue(n == 0 ? "reply" : "comment");
                }
                return;
            }
            case 4: {
                Activity activity = (Activity) target;
                StorageHelper prefs = (StorageHelper) payload;
                // Index 0 opens the directory picker. Any other index resets the directory to the
                // empty value, which restores the default, but only when running in the host app's
                // process.
                if (n == 0) {
                    DownloadDirectory.showPicker(activity, prefs);
                } else {
                    DirectoryState state = DownloadDirectory.currentState;
                    boolean inHostApp = false;
                    try {
                        // An exception from the process-name lookup leaves inHostApp false, so
                        // nothing is reset.
                        inHostApp = "com.twitter.android".equals(Application.getProcessName());
                    } catch (RuntimeException e) {}
                    if (inHostApp) {
                        prefs.putString("download_directory_uri", "");
                        DownloadDirectory.record("reset", "OBSERVED");
                        DownloadDirectory.showMessage(activity, "\u4e0b\u8f7d\u76ee\u5f55",
                                "\u5df2\u6062\u590d\u9ed8\u8ba4 Download/xai\uff1b\u4e0d\u4f1a\u5220\u9664\u5df2\u6709\u6587\u4ef6\u3002");
                    }
                }
                return;
            }
            // Sets the state to the nth string of the array held in target.
            default: {
                String[] stringArray = (String[]) target;
                ((MutableState) payload).setValue(stringArray[n]);
                return;
            }
        }
    }

    public SelectionConsumer(int n, Object object, Object object2) {
        this.kind = n;
        this.target = object;
        this.payload = object2;
    }
}
