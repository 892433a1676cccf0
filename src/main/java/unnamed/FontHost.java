package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * What the settings screen's rows share: the activity that shows them, the settings store they
 * read and write, and the font samples listed under the font choices.
 */
public final class FontHost {
    public final Activity activity;
    public final StorageHelper storage;
    /** The same store as storage. */
    public final StorageHelper store;
    /** Font sample rows (text previews) shown while no sample is selected. */
    public final ArrayList samples = new ArrayList();
    /**
     * Counts the settings written (by the rows or anywhere else in the store); the page reads it to
     * show them again.
     */
    public final ParcelableMutableIntState revision = new ParcelableMutableIntState(0);
    /** Bumps revision on the UI thread when the store changes (kept here: the store holds it weakly). */
    public final PreferenceChangeListener storeListener = new PreferenceChangeListener(this, revision, 1);

    public FontHost(Activity activity, StorageHelper storage) {
        this.activity = activity;
        this.storage = storage;
        this.store = storage;
        ((android.content.SharedPreferences) storage.sharedPreferences).registerOnSharedPreferenceChangeListener(storeListener);
    }

    /** Marks a setting written: the settings page recomposes and its rows read the store again. */
    public void changed() {
        revision.setValue(((Number) revision.getValue()).intValue() + 1);
    }
}
