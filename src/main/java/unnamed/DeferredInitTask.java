/*
 * Runnable that carries out one of several fixed start-up or housekeeping actions, chosen by
 * taskId at construction. The StateConsumer constructor ignores its argument and always produces
 * task 4, which clears the analytics storage flags and logs a warning.
 */
package unnamed;

import android.os.Handler;

import java.util.Map;

public final class DeferredInitTask
implements Runnable {
    public final int taskId;

    public DeferredInitTask(StateConsumer stateConsumer) {
        taskId = 4;
    }

    private final void reset() {
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        int i = 0;
        // Most cases only read a static field to force class initialization
        switch (taskId) {
            case 0: {
                Handler handler = MainHandlerHolder.handler;
                return;
            }
            // Posts a ViewTask of kind 2 to each registered view while holding the list's lock, so
            // the items array and size are read together.
            case 1: {
                InstanceList instances = ComposeView.instances;
                synchronized (instances) {
                    Object[] items = instances.items;
                    int size = instances.size;
                    for (; i < size; i++) {
                        ComposeView view = (ComposeView) items[i];
                        view.post(new ViewTask(view, 2));
                    }
                }
                return;
            }
            case 2:
                break;
            case 3: {
                DirectoryState state = DownloadDirectory.currentState;
                break;
            }
            case 4:
                // Both flags are cleared together under the class lock, and the log call runs
                // after the lock is released.
                synchronized (Analytics.class) {
                    Analytics.storageReady = false;
                    Analytics.storagePending = false;
                }
                Analytics.log(5, "diagnostics", "storage_unavailable", "\u65e5\u5fd7\u521d\u59cb\u5316\u961f\u5217\u5df2\u6ee1",
                        null);
                return;
            case 5: {
                Object lock = LogExporter.lock;
                return;
            }
            default: {
                Map entries = AppearanceCatalogs.entries;
                return;
            }
        }
    }

    /**
     * Any id other than 0 to 5 falls through to the default branch.
     */
    public DeferredInitTask(int n) {
        taskId = n;
    }
}
