package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The lifecycle of the whole process, made from its activities': started while any activity is
 * started, resumed while any is resumed. Pause and stop come 700 ms after the last activity's, so
 * a switch between activities (or a rotation) sends none.
 */
public final class ProcessLifecycle implements RecordProvider {
    private static volatile ProcessLifecycle instance;

    public int startedCount;
    public int resumedCount;
    /** True until the first resume, and again once a pause was sent. */
    public boolean firstRunPending = true;
    /** True until the first start, and again once a stop was sent. */
    public boolean startPending = true;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final EmojiListenerRegistry registry = new EmojiListenerRegistry(this);
    /** Sends the delayed pause and stop. */
    public final Runnable stopRunnable = new DispatchTask2(19, this);
    private boolean attached;

    /** The process lifecycle, attached to the application of context on first use. */
    public static ProcessLifecycle get(Context context) {
        ProcessLifecycle lifecycle = instance;
        if (lifecycle == null) {
            synchronized (ProcessLifecycle.class) {
                lifecycle = instance;
                if (lifecycle == null) {
                    lifecycle = new ProcessLifecycle();
                    instance = lifecycle;
                }
            }
        }
        lifecycle.attach(context);
        return lifecycle;
    }

    private synchronized void attach(Context context) {
        if (attached) {
            return;
        }
        Context app = context.getApplicationContext();
        if (!(app instanceof Application)) {
            app = context instanceof Application ? context : null;
        }
        if (app == null) {
            return;
        }
        attached = true;
        Runnable create = () -> registry.handleEvent(LifecycleEvent.ON_CREATE);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            create.run();
        } else {
            handler.post(create);
        }
        ((Application) app).registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
    }

    @Override
    public EmojiListenerRegistry getMetadata() {
        return registry;
    }
}
