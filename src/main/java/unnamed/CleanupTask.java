/*
 * Clears the local analysis data in two steps tied to one operation timestamp. Mode 0 clears the
 * database, resets PortraitContextStore and posts a mode-1 task to the main handler. That task
 * reloads the view model only if the timestamp is still current.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class CleanupTask implements Runnable {
    public final int mode;
    public final LogViewModel manager;
    public final long timestamp;

    @Override
    public final void run() {
        // The third constructor argument picks the branch; any value other than 0 runs the reload
        // step.
        switch (this.mode) {
            case 0: {
                LogViewModel pattern = manager;
                long entryTag = timestamp;
                try {
                    LocalAnalysisStore targetState = pattern.database;
                    targetState.clear();
                    Context fakeId = pattern.context;
                    PortraitContextStore.reset(fakeId);
                    Handler objectValue = pattern.mainHandler;
                    CleanupTask resolveErrorMsg = new CleanupTask(pattern, entryTag, 1);
                    objectValue.post(resolveErrorMsg);
                } catch (Exception theme) {
                    // A failure in clear or reset skips the reload and is reported under the same
                    // timestamp.
                    pattern.onOperationFailed(entryTag, "\u6e05\u7a7a\u672c\u5730\u8bb0\u5f55\u5931\u8d25", theme);
                }
                return;
            }
            default: {
                LogViewModel pattern2 = manager;
                if (!pattern2.isCurrent(timestamp)) {
                    return;
                }
                pattern2.reload();
                return;
            }
        }
    }

    public CleanupTask(LogViewModel pattern, long tag, int timeoutMs) {
        this.mode = timeoutMs;
        this.manager = pattern;
        this.timestamp = tag;
    }
}
