package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

/**
 * Receives the StatusMessage of one log export: frees the export token so a new export may start,
 * logs the outcome and tells the user on the activity that asked, if it is still there.
 */
public final class ExportResultHandler implements Consumer {
    public final long token;
    public final WeakReference activityRef;

    public ExportResultHandler(long token, WeakReference activityRef) {
        this.token = token;
        this.activityRef = activityRef;
    }

    @Override
    public void accept(Object value) {
        StatusMessage result = (StatusMessage) value;
        LogExporter.exportTokens.releaseToken(token);
        LogExporter.logEvent("export_result", result.success ? (result.complete ? "SUCCESS" : "UNCONFIRMED") : "FAILED",
                result.success ? "document_written" : "export_failed");
        LogExporter.showMessage((Activity) activityRef.get(), result.success ? "日志已导出" : "日志导出失败", result.message);
    }
}
