package unnamed;

import android.content.Context;

import io.github.lorvelin.MainActivity;

/**
 * What the module app's main screen needs of its activity: the activity and its context, the
 * refresh and open-X actions, and the framework and X status texts, held as state so the screen
 * recomposes when updateStatus changes them.
 */
public final class ActivityBridge {
    public final MainActivity activity;
    public final Context context;
    public final Runnable refreshAction;
    public final Runnable openHostAction;
    public final ParcelableMutableState frameworkStatus = StateFactory.mutableStateOf("");
    public final ParcelableMutableState hostStatus = StateFactory.mutableStateOf("");

    public ActivityBridge(MainActivity activity, Runnable refreshAction, Runnable openHostAction) {
        this.activity = activity;
        this.context = activity;
        this.refreshAction = refreshAction;
        this.openHostAction = openHostAction;
    }

    /** Shows new status texts; call on the main thread. */
    public void updateStatus(String framework, String host) {
        frameworkStatus.setValue(framework == null ? "" : framework);
        hostStatus.setValue(host == null ? "" : host);
    }
}
