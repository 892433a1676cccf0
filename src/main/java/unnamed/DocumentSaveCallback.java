/*
 * Completes a save-document request once the user has picked a target Uri. If the Uri is present
 * and the view model still regards requestId as current, the view model is set to loading with a
 * status text. A FileWriteTask carrying the snapshot, path, label, Uri and trace is then submitted
 * to the view model's executor, and the resulting Future is kept in logViewModel.task. Otherwise
 * the trace is finished as cancelled and nothing is written.
 */
package unnamed;

import android.net.Uri;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.function.Consumer;

public final class DocumentSaveCallback implements Consumer {
    public final LogViewModel viewModel;
    public final long requestId;
    public final OperationTrace logger;
    public final boolean enabled;
    public final ProfileSnapshot snapshot;
    public final String path;
    public final String label;

    public DocumentSaveCallback(LogViewModel viewModel, long requestId, OperationTrace logger, boolean enabled, ProfileSnapshot snapshot, String path, String label) {
        this.viewModel = viewModel;
        this.requestId = requestId;
        this.logger = logger;
        this.enabled = enabled;
        this.snapshot = snapshot;
        this.path = path;
        this.label = label;
    }

    @Override
    public final void accept(Object object) {
        Uri uri = (Uri) object;
        OperationTrace operationTrace = this.logger;
        if (uri != null) {
            LogViewModel logViewModel = this.viewModel;
            long currentRequestId = this.requestId;
            // Only write when the document selection still belongs to the current request.
            if (logViewModel.isCurrent(currentRequestId)) {
                logViewModel.setLoading(true);
                logViewModel.statusText.setValue("\u6b63\u5728\u4fdd\u5b58\u7edf\u8ba1\u6587\u4ef6");
                ExecutorService executor = logViewModel.executor;
                boolean enabledFlag = this.enabled;
                ProfileSnapshot profileSnapshot = this.snapshot;
                String targetPath = this.path;
                String targetLabel = this.label;
                FileWriteTask writeTask = new FileWriteTask(enabledFlag, profileSnapshot, targetPath, targetLabel, logViewModel, uri, currentRequestId, operationTrace);
                // The trace is passed on to both the wrapper and the write task; in this path it
                // is not finished here.
                DispatchRunnable2 dispatchRunnable2 = new DispatchRunnable2(26, operationTrace, writeTask);
                Future<?> future = executor.submit(dispatchRunnable2);
                // Storing the Future gives the view model a handle on the running write.
                logViewModel.task = future;
                return;
            }
        }
        operationTrace.finish("CANCELLED", "document_selection_cancelled_or_stale", "file_written=false");
    }
}
