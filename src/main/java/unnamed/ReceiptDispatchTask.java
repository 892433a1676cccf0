package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Background save of the gesture settings: writes the normalized preference map, then reports on
 * the main thread (saving ends, the blank width shows its normalized value, a failure goes to the
 * error state). Nothing is reported once the screen closed (running flag cleared).
 */
public final class ReceiptDispatchTask implements Runnable {
    public final AtomicBoolean running;
    public final SettingsStore store;
    public final Activity activity;
    public final Map preferences;
    public final MutableState savingState;
    public final MutableState blankWidthState;
    public final MutableState errorState;
    public final int kind;

    public ReceiptDispatchTask(AtomicBoolean running, SettingsStore store, Activity activity, Map preferences, MutableState savingState, MutableState blankWidthState, MutableState errorState, int kind) {
        this.running = running;
        this.store = store;
        this.activity = activity;
        this.preferences = preferences;
        this.savingState = savingState;
        this.blankWidthState = blankWidthState;
        this.errorState = errorState;
        this.kind = kind;
    }

    @Override
    public final void run() {
        String failure = null;
        try {
            for (Object item : preferences.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                if (value instanceof Boolean) {
                    store.putBoolean(key, (Boolean) value);
                } else {
                    store.putString(key, String.valueOf(value));
                }
            }
        } catch (RuntimeException e) {
            failure = e.getMessage() != null ? e.getMessage() : "手势设置保存失败";
        }
        String error = failure;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!running.get()) return;
            savingState.setValue(Boolean.FALSE);
            if (error != null) {
                errorState.setValue(error);
                return;
            }
            Object width = preferences.get("gesture_blank_width_dp");
            if (width != null) blankWidthState.setValue(width.toString());
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                Toast.makeText(activity, "手势设置已保存", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
