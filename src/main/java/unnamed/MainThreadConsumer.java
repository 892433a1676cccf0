/*
 * A consumer that moves each incoming log UI action onto the activity's UI thread. It bundles the
 * action with the shared cancellable and both state holders into a TaskRunnable3, then posts that
 * through runOnUiThread.
 */
package unnamed;

import android.app.Activity;

import java.util.function.Consumer;

public final class MainThreadConsumer implements Consumer {
    public final Activity activity;
    public final Cancellable cancellable;
    public final MutableState state;
    public final ParcelableMutableIntState intState;

    public MainThreadConsumer(Activity activity, Cancellable cancellable, MutableState state, ParcelableMutableIntState intState) {
        this.activity = activity;
        this.cancellable = cancellable;
        this.state = state;
        this.intState = intState;
    }

    @Override
    public final void accept(Object value) {
        // Any value that is not a LogUiAction throws ClassCastException here.
        LogUiAction logUiAction = (LogUiAction) value;
        
        TaskRunnable3 runnable = new TaskRunnable3(
            this.cancellable,
            logUiAction,
            this.state,
            this.intState,
            6
        );

        this.activity.runOnUiThread(runnable);
    }
}
