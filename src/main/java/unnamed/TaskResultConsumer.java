/*
 * One Consumer class serving five callbacks chosen by kind, each casting first, second and the
 * accepted value to what that callback needs. Kind 0 wraps a follow-up runnable for an automation
 * engine's scheduler, and kind 1 finishes an export destination pick. Kind 2 parses and stores
 * feature-override JSON, and kind 3 maps a native result to a NativeReceipt. Any other kind queues
 * a media download and records the outcome on an analytics trace.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.function.Consumer;

public final class TaskResultConsumer implements Consumer {
    /**
     * Selects the branch in accept; what first and second must hold depends on it.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskResultConsumer(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object receipt) {
        switch (this.kind) {
            case 0: {
                AutomationEngine engine = (AutomationEngine) this.first;
                ProcessingJob job = (ProcessingJob) this.second;
                NativeReceipt confirmation = (NativeReceipt) receipt;
                // The continuation is built before the closed check; on a closed engine it is
                // dropped without running.
                DispatchRunnable2 continuation = job.dispatcher.wrap(new DeferredActionRunnable(engine, job, confirmation, 4));
                if (!engine.closed) {
                    // Runtime failures from execute are swallowed, so accept does not throw from
                    // this branch.
                    try {
                        ((ScheduledThreadPoolExecutor) engine.scheduler.executor).execute(continuation);
                    } catch (RuntimeException ignored) {
                    }
                }
                break;
            }
            case 1: {
                SettingsViewModel viewModel = (SettingsViewModel) this.first;
                String mimeType = (String) this.second;
                Uri destination = (Uri) receipt;
                // Nothing happens unless canSubmit is true.
                if (!viewModel.canSubmit.get()) break;
                viewModel.setLoading(false);
                // A null Uri means the picker was cancelled, shown as the cancel message.
                if (destination == null) {
                    viewModel.urlText.setValue("已取消导出");
                } else {
                    viewModel.startTask(new ExportTask(viewModel, destination, mimeType, 2), new SettingsActions(viewModel, 3));
                }
                break;
            }
            case 2: {
                StorageHelper storage = (StorageHelper) this.first;
                Activity activity = (Activity) this.second;
                String raw = (String) receipt;
                // Parsing comes before storage, so JSON that parse rejects with an exception is
                // not saved.
                Entry snapshot = FeatureOverrideParser.parse(raw);
                // Blank input is stored as "{}", matching how parse treats it.
                String toStore = raw.trim().isEmpty() ? "{}" : raw;
                storage.putString2("feature_overrides", toStore);
                String message = "已保存 " + ((Map) snapshot.value).size() + " 个覆盖项";
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
            }
            case 3: {
                ReflectiveSendBridge bridge = (ReflectiveSendBridge) this.first;
                Consumer selectionCallback = (Consumer) this.second;
                // confirmedClass is tested first, then either rejected class; null or unmatched
                // receipts become UNCONFIRMED.
                selectionCallback.accept((receipt != null && bridge.confirmedClass.isInstance(receipt)) ? NativeReceipt.CONFIRMED
                        : ((receipt != null && (bridge.rejectedClass.isInstance(receipt) || bridge.otherRejectedClass.isInstance(receipt))) ? NativeReceipt.REJECTED
                        : NativeReceipt.UNCONFIRMED));
                break;
            }
            default: {
                MediaDownloadManager manager = (MediaDownloadManager) this.first;
                String destination = (String) this.second;
                DownloadPlan plan = (DownloadPlan) receipt;
                // Cleared because the user has now chosen a bundle.
                manager.chooserDialog = null;
                OperationTrace trace = Analytics.begin("third_party_media_download", "user_selected_bundle");
                trace.selectConfiguration(
                        Analytics.fromMap(Map.of("output_directory", destination)),
                        "captured_output_directory"
                );
                try {
                    // Stays false when execute throws RejectedExecutionException, which leads to
                    // the FAILED queue_rejected trace below.
                    boolean queued = false;
                    try {
                        MediaDownloadManager.downloadExecutor.executor.execute(
                                new DispatchRunnable2(
                                        26,
                                        trace,
                                        new TaskRunnable3(manager, plan, destination, trace, 5)
                                )
                        );
                        queued = true;
                    } catch (RejectedExecutionException rejected) {
                    }
                    if (!queued) {
                        trace.finish(
                                "FAILED",
                                "queue_rejected",
                                "official_attempted=false; file_written=false"
                        );
                        manager.showMessage("下载任务队列已满，本次未创建文件；未请求官方下载。");
                    } else {
                        // Records the asset count from the plan; the other fields are fixed text.
                        trace.recordStep(
                                "queue_accepted",
                                "assets=" + plan.downloads.size()
                                        + "; metadata_files=1; official_attempted=false"
                        );
                        manager.showMessage("已加入第三方下载任务 · " + plan.downloads.size()
                                + " 个媒体；宿主退出会中断未完成任务");
                    }
                } catch (RuntimeException exception) {
                    // Any other RuntimeException in this block, including one after queueing
                    // succeeded, is recorded and also finishes the trace as FAILED.
                    trace.recordException("queue_bundle", exception);
                    trace.finish(
                            "FAILED",
                            "queue_rejected",
                            "official_attempted=false; file_written=false"
                    );
                    manager.showMessage("第三方下载任务无法排队；未请求官方下载。");
                }
                break;
            }
        }
    }
}
