/*
 * Holds the state of one speech screen: the current generated audio file, an optional MediaPlayer
 * and TextToSpeech engine, a single-worker executor, and trace spans for export, selection and
 * preview. synthesize and startSynthesis first call cancelPending. That call finishes open spans
 * as cancelled, increments cancelGeneration, and cancels or releases whatever is running. The
 * generation read afterwards is handed to each callback, so any later cancel leaves earlier
 * callbacks holding an outdated number. close acts once: it cancels, deletes the audio file and
 * shuts the worker down.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 语音合成、试听和导出音频的生命周期入口。
 *
 * <p>关闭时取消进行中的任务并删除生成的音频文件，导出时按文件扩展名推断音频类型。
 * <p>播放失败时会提示保存后使用其他播放器。</p>
 *
 * */


public final class SpeechExportSession implements AutoCloseable {
    public final Activity activity;
    public Parser notifier;
    public final Handler mainHandler;
    /** A handler on the main looper too, for the callbacks that post through it. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One thread and a queue of two allow one running and two waiting tasks. Any further submit is
     * rejected, which startSynthesis reports as busy.
     */
    public final ThreadPoolExecutor workerExecutor;
    public Future runningTask;
    public SpeechSynthesisJob activeSession;

    public SpeechHttpClient pendingTask;

    public long cancelGeneration;

    public MediaPlayer mediaPlayer;
    public TextToSpeech speechEngine;
    public boolean closed;

    /**
     * The generated audio. synthesize and close delete it, and exportAudio and startPreview return
     * at once while it is null.
     */
    public File outputFile;

    public OperationTrace exportSpan;
    public OperationTrace selectionSpan;
    public OperationTrace previewSpan;

    public SpeechExportSession(Activity instance) {

        this.activity = instance;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.workerExecutor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new ArrayBlockingQueue<>(2), new NamedThreadFactory(15));
        this.notifier = new SpeechOptions(17);
    }

    /**
     * Each reference is nulled after use, so a repeated call finds nothing to stop but still
     * increments cancelGeneration.
     */
    public final void cancelPending() {
        if (this.exportSpan != null) this.exportSpan.finish("CANCELLED", "owner_cancelled", "file_write_status=unconfirmed");
        this.exportSpan = null;
        if (this.selectionSpan != null) {
            this.selectionSpan.finish("CANCELLED", "owner_cancelled", "selection_saved=false");
        }
        this.selectionSpan = null;
        if (this.previewSpan != null) this.previewSpan.finish("CANCELLED", "owner_cancelled", "remote_send_confirmed=false");
        this.previewSpan = null;
        // Bumps the generation handed to task callbacks.
        ++this.cancelGeneration;
        if (this.pendingTask != null) {
            this.pendingTask.cancel();
        }
        this.pendingTask = null;
        if (this.activeSession != null) {
            this.activeSession.close();
        }
        this.activeSession = null;
        // cancel(true) interrupts the worker thread if the task has already started.
        if (this.runningTask != null) {
            this.runningTask.cancel(true);
        }
        this.runningTask = null;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        this.mediaPlayer = null;
        if (this.speechEngine != null) {
            this.speechEngine.shutdown();
        }
        this.speechEngine = null;
    }

    public final void exportAudio(boolean shouldRetainExport) {
        File file = this.outputFile;
        if (file == null) return;
        // The save callback receives the generation current now, before any later cancelPending
        // moves it on.
        long idleFrameTimeout = this.cancelGeneration;
        OperationTrace operationTrace = Analytics.startTrace("speech_export", shouldRetainExport ? "save_and_share" : "save_audio");
        this.exportSpan = operationTrace;
        // Telemetry records the file size and a hash prefix of the path, never the audio content.
        operationTrace.recordStep("document_requested", "bytes=" + file.length() + "; output_ref=" + TelemetryUtils.sha256Prefix(file.getAbsolutePath()) + "; audio_body_recorded=false");
        String fileName = file.getName();
        int dotIndex = StringSearch.indexOfChar(fileName, '.', 0, 6);
        // Takes the text after the dot found by StringSearch.indexOfChar. No dot gives an empty
        // extension.
        String extension = dotIndex == -1 ? "" : fileName.substring(dotIndex + 1, fileName.length());
        String mimeType;
        // Matching is case-sensitive: tts.wav gives audio/wav, while tts.WAV or tts.mp3 fall to
        // audio/mpeg.
        switch (extension) {
            case "aac" -> mimeType = "audio/aac";
            case "flac" -> mimeType = "audio/flac";
            case "m4a" -> mimeType = "audio/mp4";
            case "ogg" -> mimeType = "audio/ogg";
            case "wav" -> mimeType = "audio/wav";
            default -> mimeType = "audio/mpeg";
        }
        String fileName2 = file.getName();
        int dotIndex2 = StringSearch.indexOfChar(fileName2, '.', 0, 6);
        String suffix = dotIndex2 != -1 ? fileName2.substring(dotIndex2 + 1, fileName2.length()) : "";
        // The suggested name reuses the same suffix, so tts.wav gives "XAi-语音.wav". A file name
        // without a dot gives a name ending in a bare dot.
        DocumentPicker.launchCreateDocument(this.activity, mimeType, "XAi-语音." + suffix, new ExportSaveCallback(this, idleFrameTimeout, operationTrace, file, shouldRetainExport, mimeType));
    }

    @Override
    public final void close() {
        // Later calls do nothing once closed is set.
        if (this.closed) return;
        this.closed = true;
        this.cancelPending();
        File file = this.outputFile;
        if (file != null) {
            file.delete();
        }
        this.outputFile = null;
        // Removes only what was posted through mainHandler, not through the separate handler
        // field.
        this.mainHandler.removeCallbacksAndMessages(null);
        // shutdownNow interrupts the running task and drops queued ones, and the executor accepts
        // no further work.
        this.workerExecutor.shutdownNow();
    }

    public final void startSynthesis(Parser parser, BiActionHandler biActionHandler) {
        this.cancelPending();
        // Read after cancelPending so the task carries the new generation.
        long l = this.cancelGeneration;
        this.pendingTask = new SpeechHttpClient();
        try {
            this.runningTask = this.workerExecutor.submit(new ParseTask(this, parser, this.pendingTask, l, biActionHandler));
        }
        catch (RuntimeException runtimeException) {
            biActionHandler.accept(null, "任务繁忙，请稍后重试");
        }
    }

    public final void startPreview() {
        File file = this.outputFile;
        if (file == null) return;
        // Replaces only the player, without calling cancelPending, so a synthesis in progress
        // keeps running.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        if (this.previewSpan != null) {
            this.previewSpan.finish("CANCELLED", "preview_restarted", "remote_send_confirmed=false");
        }
        OperationTrace operationTrace = Analytics.startTrace("speech_preview", "play_local_audio");
        this.previewSpan = operationTrace;
        operationTrace.recordStep("audio_selected", "bytes=" + file.length() + "; output_ref=" + TelemetryUtils.sha256Prefix(file.getAbsolutePath()) + "; audio_body_recorded=false");
        try {
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setDataSource(file.getAbsolutePath());
            this.mediaPlayer.setOnPreparedListener(new PreparedListener(this, operationTrace));
            this.mediaPlayer.setOnCompletionListener(new CompletionListener(this, operationTrace));
            this.mediaPlayer.setOnErrorListener(new ErrorListener(this, operationTrace));
            // prepareAsync returns at once. The prepared, completion and error listeners each
            // receive this trace.
            this.mediaPlayer.prepareAsync();
        }
        catch (Exception exception) {
            // A failure during setup releases the half-built player, closes the trace as FAILED
            // and tells the user to save the file and use another player.
            if (this.mediaPlayer != null)
                this.mediaPlayer.release();
            this.mediaPlayer = null;
            operationTrace.recordException("prepare_player", exception);
            operationTrace.finish("FAILED", "local_player_unavailable", "audio_body_recorded=false");
            this.notifier.invoke("音频播放失败，可保存后使用其他播放器");
        }
    }

    public final void synthesize(String parseTask, OptionsMap optionsMap, ResultStateSetter pinnedTimestamp) {
        // Throws NullPointerException for null text before any state changes.
        parseTask.getClass();
        this.cancelPending();
        if (this.outputFile != null) this.outputFile.delete();
        this.outputFile = null;
        long l = this.cancelGeneration;
        Activity activity = this.activity;
        SpeechSynthesisJob job = new SpeechSynthesisJob(new SpeechSynthesisCallback(this, l, pinnedTimestamp));
        MinimaxTtsConfig minimaxTtsConfig = new MinimaxTtsConfig(optionsMap);
        job.logger.logger.selectConfiguration(Analytics.fingerprint(optionsMap.values), "immutable_speech_settings");
        // The provider is logged as minimax if set, else third_party, else local. Only the text
        // length is logged, not the text.
        job.logger.logEvent("provider_selected", "provider=" + (minimaxTtsConfig.minimaxProvider ? "minimax" : minimaxTtsConfig.thirdPartyProvider ? "third_party" : "local") + "; text_chars=" + parseTask.length());
        if (!minimaxTtsConfig.thirdPartyProvider && !minimaxTtsConfig.minimaxProvider) {
            // The local path runs on the calling thread at once, without the empty-text check or
            // the timeout.
            job.logger.wrapRunnable(new TaskRunnable3(job, activity, parseTask, optionsMap, 8)).run();
        } else if (parseTask.trim().isEmpty()) {
            job.complete(null, "语音内容为空");
        } else {
            Context context = activity.getApplicationContext();
            // Uses the activity when there is no application context.
            Context context2 = context != null ? context : activity;
            // Posted before the submit, so the 60000 ms delayed runnable stays scheduled even if
            // the submit is rejected.
            job.mainHandler.postDelayed(job.logger.wrapRunnable(new DispatchRunnable2(21, job, minimaxTtsConfig)), 60000L);
            try {
                job.logger.logEvent("queued", "business_result=pending; timeout_ms=" + 60000);
                job.pendingTask = SpeechSynthesisJob.ioExecutor.submit(job.logger.wrapRunnable(new TaskRunnable3(job, context2, parseTask, minimaxTtsConfig, 9)));
                // If the job was closed during submission, the new task is cancelled at once.
                if (job.closed.get()) {
                    job.pendingTask.cancel(true);
                }
            } catch (RejectedExecutionException ignored) {
                job.complete(null, "语音生成任务过多，请稍后重试");
            }
        }
        // Assigned on every path, including immediate completion, so the next cancelPending closes
        // this job.
        this.activeSession = job;
    }
}
