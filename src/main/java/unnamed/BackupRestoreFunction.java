/*
 * Runs a data deletion for a restore and, if it throws a RuntimeException, undoes what had already
 * changed before rethrowing. apply hands the context, the settings, two one-element flag arrays
 * and the first task to a BackgroundJob run by LocalAnalysisStore.runDataDeletion. The failure
 * path reads those flags to choose its undo steps: running the rollback task, or saving the
 * ContextInfo passed to apply back into PortraitContextStore. Success returns null.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.function.Function;

public final class BackupRestoreFunction implements Function {
    public final Context context;
    public final AnalysisExportContents settings;
    public final DispatchTask first;
    public final DispatchTask rollback;

    @Override
    public final Object apply(Object milestone) {
        AnalysisExportContents enabledState = settings;
        Context headingIconTint = context;
        ContextInfo statusColor = (ContextInfo) milestone;
        // One-element arrays let the job record its progress in a way that stays visible here
        // after it throws. The log below reports indexStart as context_had_changed and argument as
        // settings_had_changed.
        boolean[] indexStart = {false};
        boolean[] argument = {false};
        try {
            LocalAnalysisStore keyboardOptions = LocalAnalysisStore.getInstance(headingIconTint);
            keyboardOptions.runDataDeletion(enabledState, new BackgroundJob(headingIconTint, enabledState, indexStart, first, argument, 1));
            return null;
        } catch (RuntimeException failure) {
            // Undo whatever was already changed; errors while undoing are kept as suppressed.
            if (argument[0]) {
                try {
                    rollback.run();
                } catch (RuntimeException rollbackError) {
                    failure.addSuppressed(rollbackError);
                }
            }
            if (indexStart[0]) {
                try {
                    LinkedHashMap lock = PortraitContextStore.cache;
                    // Saved while holding PortraitContextStore.cache, putting back the snapshot
                    // that apply received.
                    synchronized (lock) {
                        PortraitContextStore.save(headingIconTint, statusColor);
                    }
                } catch (RuntimeException restoreError) {
                    failure.addSuppressed(restoreError);
                }
            }
            Analytics.logEvent("analytics_backup_restore", "compensation", "restore_failed",
                    "settings_had_changed=" + argument[0] + "; context_had_changed=" + indexStart[0] + "; compensation_errors="
                    + failure.getSuppressed().length);
            // This counts every suppressed exception on failure, including any it already carried
            // when thrown, and any of them causes the wrap. With none, the original exception is
            // rethrown unchanged.
            if (failure.getSuppressed().length > 0) {
                throw new IllegalStateException("\u6062\u590d\u672a\u5b8c\u6210\uff0c\u90e8\u5206\u914d\u7f6e\u6216\u81ea\u8ff0\u672a\u80fd\u56de\u6eda\uff1b\u672c\u5730\u7edf\u8ba1\u4e8b\u52a1\u5df2\u4fdd\u7559\uff0c\u8bf7\u68c0\u67e5\u5b58\u50a8\u540e\u91cd\u8bd5",
                        failure);
            }
            throw failure;
        }
    }

    public BackupRestoreFunction(Context fakeId, AnalysisExportContents shape, DispatchTask defaults, DispatchTask currentSettings) {
        this.context = fakeId;
        this.settings = shape;
        this.first = defaults;
        this.rollback = currentSettings;
    }
}
