/*
 * Handles the first status broadcast it sees. It claims the shared fired flag, cancels the pending
 * timeout task on the handler, and passes the callback a copy of the xai.status bundle from the
 * result extras, or null if there is none.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StatusBroadcastReceiver extends BroadcastReceiver {
    public final AtomicBoolean fired;
    public final Handler handler;
    public final DispatchRunnable2 timeoutTask;
    public final StatusFetchTask callback;

    public StatusBroadcastReceiver(AtomicBoolean fired, Handler handler, DispatchRunnable2 timeoutTask,
            StatusFetchTask callback) {
        this.fired = fired;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.callback = callback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // If the flag was already set, by an earlier delivery or by any other holder of it,
        // nothing happens.
        if (!fired.compareAndSet(false, true)) return;
        handler.removeCallbacks(timeoutTask);
        Bundle result = getResultExtras(false);
        Bundle status = result == null ? null : result.getBundle("xai.status");
        callback.showModuleStatus(status == null ? null : new Bundle(status));
    }
}
