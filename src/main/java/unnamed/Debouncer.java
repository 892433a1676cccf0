package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Coalesces requests: however often it is requested before the main thread runs it, the action runs once. */
public final class Debouncer {
    public final Object action;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean pending;

    public Debouncer(Object action) {
        this.action = action;
    }

    public void request() {
        if (this.pending) return;
        this.pending = true;
        this.handler.post(() -> {
            this.pending = false;
            Object a = this.action;
            if (a instanceof Runnable) ((Runnable) a).run();
            else if (a instanceof Action) ((Action) a).invoke();
        });
    }

    public void cancel() {
        this.pending = false;
        this.handler.removeCallbacksAndMessages(null);
    }

    /** Runs a pending action now instead of on the main thread later. */
    public void flush() {
        if (!this.pending) return;
        this.pending = false;
        this.handler.removeCallbacksAndMessages(null);
        Object a = this.action;
        if (a instanceof Runnable) ((Runnable) a).run();
        else if (a instanceof Action) ((Action) a).invoke();
    }
}
