/*
 * Performs the file step of two export flows, and which constructor ran decides the mode. Mode 0
 * builds analytics text from a ProfileSnapshot and writes it to a content URI; once the stream is
 * closed, it posts a follow-up task to the view model's main handler. Every mode 0 failure goes to
 * onOperationFailed with the request id. Mode 1 finishes an audio export for a live request by
 * reporting a failure, handing the saved file to a share chooser, or reporting a plain save, and
 * records the outcome in the OperationTrace.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.OutputStream;
import java.io.Serializable;

public final class FileWriteTask implements Runnable {
    /**
     * Set to 0 by the analytics constructor and to 1 by the audio one; run reads the other fields
     * according to this value.
     */
    public final int mode;
    /**
     * Holds a ProfileSnapshot in mode 0 and a SpeechExportSession in mode 1; target likewise holds
     * a LogViewModel or a File, and payload holds a JSON String or the write result.
     */
    public final Object context;
    /**
     * Mode 0 passes it to every view-model callback; mode 1 acts only while it equals the
     * session's cancelGeneration.
     */
    public final long requestId;
    public final Serializable payload;
    public final OperationTrace logger;
    public final boolean shareAfterSave;
    public final String mimeType;
    public final Uri fileUri;
    public final Object target;

    public FileWriteTask(boolean shareAfterSave, ProfileSnapshot snapshot, String mimeType, String jsonPayload, LogViewModel viewModel, Uri fileUri, long requestId, OperationTrace logger) {
        mode = 0;
        this.shareAfterSave = shareAfterSave;
        context = snapshot;
        this.mimeType = mimeType;
        payload = jsonPayload;
        target = viewModel;
        this.fileUri = fileUri;
        this.requestId = requestId;
        this.logger = logger;
    }

    public FileWriteTask(SpeechExportSession session, long requestId, Serializable result, OperationTrace logger, boolean shareAfterSave, String mimeType, Uri fileUri, File tempFile) {
        mode = 1;
        context = session;
        this.requestId = requestId;
        payload = result;
        this.logger = logger;
        this.shareAfterSave = shareAfterSave;
        this.mimeType = mimeType;
        this.fileUri = fileUri;
        target = tempFile;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object target = this.target;
        Uri fileUri = this.fileUri;
        String mimeType = this.mimeType;
        boolean shareAfterSave = this.shareAfterSave;
        Serializable payload = this.payload;
        Object context = this.context;
        switch (mode) {
            case 0: {
                ProfileSnapshot profileSnapshot = (ProfileSnapshot) context;
                String jsonPayload = (String) payload;
                LogViewModel viewModel = (LogViewModel) target;
                long requestId = this.requestId;
                OperationTrace logger = this.logger;
                String content;
                OutputStream outputStream;
                try {
                    // In mode 0, shareAfterSave selects the format: true builds JSON from the
                    // snapshot, mimeType and payload, while false builds CSV from the snapshot
                    // alone.
                    if (shareAfterSave) {
                        content = ConfigUtils.buildAnalyticsJson(profileSnapshot, mimeType, jsonPayload);
                    } else {
                        content = ConfigUtils.buildAnalyticsCsv(profileSnapshot);
                    }
                    // Mode "wt" opens the URI for writing and truncates earlier content, so a
                    // shorter export leaves no old tail behind.
                    outputStream = viewModel.context.getContentResolver().openOutputStream(fileUri, "wt");
                } catch (Exception e) {
                    viewModel.onOperationFailed(requestId, "统计文件保存失败", e);
                    return;
                }
                try {
                    // openOutputStream may return null, and that case becomes an exception so it
                    // reaches the same failure report as a write error.
                    if (outputStream == null) {
                        throw new IllegalStateException("\u65e0\u6cd5\u5199\u5165\u6587\u4ef6");
                    }
                    byte[] bytes = content.getBytes(TextEncoding.DEFAULT);
                    outputStream.write(bytes);
                    outputStream.flush();
                } catch (Throwable t) {
                    // Close the stream, keeping the original failure as the cause.
                    try {
                        StreamUtils.closeWithCause(outputStream, t);
                        // The rethrow lets the catch below report the failure, but only Exception
                        // subclasses are caught there, so an Error raised during the write
                        // propagates out of run.
                        throw t;
                    } catch (Exception e) {
                        viewModel.onOperationFailed(requestId, "统计文件保存失败", e);
                        return;
                    }
                }
                try {
                    // The follow-up task carrying the content is posted only after close returns,
                    // so a failing close is reported and nothing is posted.
                    outputStream.close();
                    viewModel.mainHandler.post(new TaskRunnable2(6, requestId, viewModel, logger, content));
                    return;
                } catch (Exception e) {
                    viewModel.onOperationFailed(requestId, "统计文件保存失败", e);
                    return;
                }
            }

            default: {
                SpeechExportSession exportSession = (SpeechExportSession) context;
                File tempFile = (File) target;
                OperationTrace logger = this.logger;
                // A closed session, or a request id that no longer matches cancelGeneration, marks
                // the export as stale, and run does nothing.
                if (!exportSession.closed && this.requestId == exportSession.cancelGeneration) {
                    // A FailureWrapper payload means the write failed. Its throwable is recorded
                    // when there is one, and the trace is finished with the write status
                    // unconfirmed.
                    if (payload instanceof FailureWrapper) {
                        Throwable failure = ResultUtils.failureOf(payload);
                        if (failure != null) {
                            logger.recordException("write_audio", failure);
                        }
                        logger.finish("FAILED", "write_audio_failed", "file_write_status=unconfirmed");
                        exportSession.notifier.invoke("\u97f3\u9891\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7cfb\u7edf\u6587\u4ef6\u6388\u6743\u548c\u7a7a\u95f4");
                    } else if (shareAfterSave) {
                        try {
                            Activity activity = exportSession.activity;
                            // The ClipData below carries the same URI as the stream extra,
                            // so the receiving app can read it.
                            Intent intent = new Intent("android.intent.action.SEND")
                                    .setType(mimeType)
                                    .putExtra("android.intent.extra.STREAM", fileUri)
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setClipData(ClipData.newRawUri("XAi audio", fileUri));
                            activity.startActivity(Intent.createChooser(intent, "分享 XAi 音频"));
                            logger.finish("SUCCESS", "saved_and_android_handoff_accepted", "file_written=true; recipient_result_confirmed=false");
                        } catch (Exception e) {
                            logger.recordException("android_handoff", e);
                            logger.finish("FAILED", "android_handoff_failed", "file_written=true; recipient_result_confirmed=false");
                            exportSession.notifier.invoke("\u97f3\u9891\u5df2\u4fdd\u5b58\uff0c\u5f53\u524d\u6ca1\u6709\u53ef\u7528\u7684\u5206\u4eab\u5e94\u7528");
                        }
                    } else {
                        // File.length returns 0 when the temp file is missing, so bytes=0 can also
                        // mean no file.
                        logger.finish("SUCCESS", "output_stream_closed", "file_written=true; bytes=" + tempFile.length());
                        exportSession.notifier.invoke("\u97f3\u9891\u5df2\u4fdd\u5b58");
                    }
                }
                return;
            }
        }
    }
}
