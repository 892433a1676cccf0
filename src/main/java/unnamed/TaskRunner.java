package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs settings tasks each on a thread of its own, named after the task, and reports the outcome. */
public final class TaskRunner {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs task on a new thread named name; its result or error goes to listener, on the main
     * thread when options (null: default) ask for it.
     */
    public void launch(Action task, TaskOptions options, String name, TaskListener listener) {
        boolean onMain = options == null || options.deliverOnMainThread;
        Thread thread = new Thread(() -> {
            Object result;
            Throwable failure = null;
            try {
                result = task.invoke();
            } catch (Throwable error) {
                result = null;
                failure = error;
            }
            Object value = result;
            Throwable error = failure;
            Runnable deliver = () -> {
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onResult(value);
                }
            };
            if (onMain) {
                mainHandler.post(deliver);
            } else {
                deliver.run();
            }
        }, name == null || name.isEmpty() ? "TaskRunner" : name);
        thread.setDaemon(true);
        thread.start();
    }
}
