package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks of the host application, chosen by kind. Kind 2 (log export)
 * hooks the result receiver of every activity class as it is created, so a document picked
 * from any screen comes back to the export; a class without a receiver is only logged.
 */
public final class LifecycleCallbackProxy extends ActivityCallbacks {
    public final int kind;

    public LifecycleCallbackProxy(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (kind != 2) {
            return;
        }
        try {
            LogExporter.hookResultReceiver(activity.getClass());
        } catch (Throwable error) {
            LogExporter.logEvent("picker_callback", "UNAVAILABLE", activity.getClass().getName());
        }
    }
}
