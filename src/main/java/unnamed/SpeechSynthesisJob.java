/*
 * Coordinates one speech-synthesis job across worker threads and the main thread, ending in either
 * a validated audio file or an error message for a callback. complete records the first outcome
 * and close records a stop message; both mark the job closed. Each then cancels the HTTP client
 * and the pending future and posts a task to the main handler. finish, guarded by the finished
 * flag under lock, runs at most once. It releases the synthesizer, deletes any tracked output
 * file, ends the telemetry span with an outcome code and reason, and calls the callback.
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SpeechSynthesisJob implements AutoCloseable {
    /**
     * Shared by all jobs: two threads, a bounded queue of eight tasks, and a 30-second idle
     * timeout that also applies to core threads.
     */
    public static final ThreadPoolExecutor ioExecutor;
    public volatile LocalSpeechSynthesizer synthesizer;
    public volatile Future<?> pendingTask;
    /**
     * Whatever file is still here when finish runs is deleted; complete clears it when audio is
     * kept, so the kept file survives.
     */
    public volatile File outputFile;
    /**
     * result, errorMessage and finished are read and written under lock.
     */
    public FileStamp result;
    public String errorMessage;
    public boolean finished;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once an outcome is chosen; complete records its outcome only if it flips this from false
     * to true.
     */
    public final AtomicBoolean closed = new AtomicBoolean();
    public final Object lock = new Object();
    public final SpeechHttpClient cancelToken = new SpeechHttpClient();
    /** The same client as cancelToken, as the synthesis task names it: it downloads the audio. */
    public final SpeechHttpClient downloader = cancelToken;
    public final SpeechSynthesisCallback callback;
    public final AnalyticsTracer logger;

    public SpeechSynthesisJob(SpeechSynthesisCallback callback) {
        this.callback = callback;
        this.logger = TelemetryUtils.startSpan("speech_synthesis", "prepare_audio");
    }

    public static void finish(SpeechSynthesisJob speechJob) {
        FileStamp lastModified;
        String str;
        String str2;
        // Only the first call gets past this; the result is taken and cleared under lock, so a
        // later close finds finished set and cannot delete it.
        synchronized (speechJob.lock) {
            if (speechJob.finished) {
                return;
            }
            speechJob.finished = true;
            lastModified = speechJob.result;
            str = speechJob.errorMessage;
            speechJob.result = null;
        }
        // The handler belongs to this job, so this drops every task still pending on it.
        speechJob.mainHandler.removeCallbacksAndMessages(null);
        LocalSpeechSynthesizer localSpeechSynthesizer = speechJob.synthesizer;
        speechJob.synthesizer = null;
        if (localSpeechSynthesizer != null) {
            try {
                Format.m(localSpeechSynthesizer);
            } catch (Exception unused) {
            }
        }
        File file = speechJob.outputFile;
        if (file != null) {
            deleteFile(file);
        }
        AnalyticsTracer downloadSession = speechJob.logger;
        // Outcome code: 1 when audio exists; otherwise 5 or 4 when the message contains one of two
        // fixed markers, else 2. The same markers give timeout and owner_cancelled in
        // classifyError.
        int i = 1;
        if (lastModified == null) {
            i = str != null && str.contains("\u8d85\u65f6") ? 5 : str != null && str.contains("\u5df2\u505c\u6b62") ? 4 : 2;
        }
        if (lastModified != null) {
            str2 = "validated_audio_ready";
        } else {
            str2 = classifyError(str);
        }
        // The stamp's lastModified value is reported as duration_ms, and the path appears only as
        // a hashed prefix.
        downloadSession.logger.finish(CommonUtils.resultName(i), str2,
                lastModified == null ? "audio_ready=false; sent=false" : "audio_ready=true; duration_ms="
                                + lastModified.lastModified + "; bytes=" + lastModified.file.length() + "; output_ref=" + TelemetryUtils.sha256Prefix(lastModified.file.getAbsolutePath())
                                + "; evidence=local_audio_metadata; sent=false");
        // On failure the callback gets null audio with a message; on success the audio arrives
        // with whatever message was recorded.
        speechJob.callback.accept(lastModified, str);
    }

    public final void complete(FileStamp audio, String error) {
        // A non-positive stamp value marks the audio invalid: its file is deleted and a fixed
        // error replaces the given one.
        if (audio != null && audio.lastModified <= 0) {
            deleteFile(audio.file);
            error = "生成的语音文件无效";
            audio = null;
        }
        synchronized (this.lock) {
            // The first caller wins; a later complete, or one after close, only logs and deletes
            // its own file unless it is the stored result.
            if (this.closed.compareAndSet(false, true)) {
                this.result = audio;
                this.errorMessage = error;
                // Kept audio is no longer tracked as the output file, so finish does not delete
                // it.
                if (audio != null) this.outputFile = null;
            } else {
                this.logger.logEvent("duplicate_or_late_completion", "ignored=true; audio_returned=" + (audio != null));
                if (audio != null && audio != this.result) deleteFile(audio.file);
                return;
            }
        }
        this.cancelToken.cancel();
        Future<?> future = this.pendingTask;
        if (future != null) future.cancel(true);
        this.logger.logEvent("callback_pending", "audio_ready=" + (audio != null));
        this.mainHandler.post(this.logger.wrapRunnable(new DispatchTask2(23, this)));
    }

    @Override
    public final void close() {
        FileStamp audio;
        synchronized (this.lock) {
            // Does nothing once finished. Otherwise a result already recorded by complete is
            // dropped and its file deleted, the stop message replaces any earlier error, and
            // closed is forced, so a later complete is ignored.
            if (this.finished) {
                return;
            }
            this.closed.set(true);
            audio = this.result;
            this.result = null;
            this.errorMessage = "语音生成已停止";
        }
        if (audio != null) {
            deleteFile(audio.file);
        }
        this.cancelToken.cancel();
        Future<?> future = this.pendingTask;
        if (future != null) future.cancel(true);
        this.logger.logEvent("cancel_requested", "origin=owner; pending_audio_deleted=" + (audio != null));
        this.mainHandler.post(this.logger.wrapRunnable(new DispatchTask2(23, this)));
    }

    static {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                2, 2, 30, TimeUnit.SECONDS, new ArrayBlockingQueue(8), new NamedThreadFactory(16));
        ioExecutor = threadPoolExecutor;
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * Returns the duration in ms only for a non-empty regular file of at most 20971520 bytes (20
     * MiB) that reports an audio track, no video track and a positive duration. Metadata keys 16,
     * 17 and 9 are has-audio, has-video and duration. Every failure, parse errors included,
     * becomes IllegalArgumentException with one fixed message.
     */
    public static long readDurationMs(File file) throws IllegalArgumentException {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        long parseLong;
        try {
            if (!file.isFile() || file.length() == 0 || file.length() > 20971520) {
                throw new IllegalArgumentException();
            }
            mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
            if (!"yes".equalsIgnoreCase(mediaMetadataRetriever.extractMetadata(16))) {
                throw new IllegalArgumentException();
            }
            if ("yes".equalsIgnoreCase(mediaMetadataRetriever.extractMetadata(17))) {
                throw new IllegalArgumentException();
            }
            parseLong = Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
            if (parseLong <= 0) {
                throw new IllegalArgumentException();
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("生成的语音文件无效");
        } finally {
            try {
                // release runs on every path, and its own failure is ignored.
                mediaMetadataRetriever.release();
            } catch (Exception unused) {
            }
        }
        return parseLong;
    }

    /**
     * Deletes regular files older than 24 hours (86400000 ms) whose names are 36 hex digits or
     * dashes followed by a listed audio extension. A null listing, as for a non-directory, is
     * skipped.
     */
    public static void deleteStaleAudio(File file) {
        File[] fileArrListFiles = file.listFiles();
        if (fileArrListFiles != null) {
            long jCurrentTimeMillis = System.currentTimeMillis() - 86400000;
            for (File file2 : fileArrListFiles) {
                if (file2.isFile() && file2.getName()
                                .matches("[0-9a-fA-F-]{36}\\.(audio|wav|mp3|m4a|aac|ogg|flac)")
                        && file2.lastModified() < jCurrentTimeMillis) {
                    deleteFile(file2);
                }
            }
        }
    }

    /**
     * Best effort: null is ignored and any deletion error is swallowed.
     */
    public static void deleteFile(File file) {
        if (file != null) {
            try {
                Files.deleteIfExists(file.toPath());
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Maps a message to a reason label by the first fixed marker it contains, checked in the order
     * shown. Null gives missing_audio_result, and no match gives provider_or_audio_failure.
     */
    public static String classifyError(String error) {
        return error == null ? "missing_audio_result"
                : error.contains("\u8d85\u65f6") ? "timeout"
                        : error.contains("\u5df2\u505c\u6b62") ? "owner_cancelled"
                                : error.contains("\u4efb\u52a1\u8fc7\u591a") ? "queue_full"
                                        : error.contains("\u8bbe\u7f6e\u4e0d\u53ef\u7528")
                                                ? "configuration_unavailable"
                                                : error.contains("\u5185\u5bb9\u4e3a\u7a7a")
                                                        ? "invalid_text"
                                                        : error.contains("\u6587\u4ef6\u65e0\u6548")
                                                                ? "invalid_audio"
                                                                : "provider_or_audio_failure";
    }
}
