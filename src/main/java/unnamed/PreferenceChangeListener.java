/*
 * Reacts to any shared-preference change by scheduling a CounterIncrementTask for the shared int
 * state on another thread. The mode fixed at construction picks the route. Mode 0 posts to a
 * Handler, and any other mode runs on the UI thread of the activity held by a FontHost.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int mode;
    public final Object target;
    public final ParcelableMutableIntState state;

    public PreferenceChangeListener(Object target, ParcelableMutableIntState state, int mode) {
        this.mode = mode;
        this.target = target;
        this.state = state;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        int mode = this.mode;
        ParcelableMutableIntState parcelableMutableIntState = this.state;
        Object observer = this.target;

        switch (mode) {
            case 0: {
                ((Handler) observer).post(new CounterIncrementTask(parcelableMutableIntState, 1));
                return;
            }

            default: {
                ((FontHost) observer).activity.runOnUiThread(new CounterIncrementTask(parcelableMutableIntState, 2));
            }
        }
    }
}
