package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.speech.tts.TextToSpeech;

import io.github.libxposed.api.XposedModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable that runs one of several unrelated tasks, chosen by kind. The four Object fields are
 * cast differently in each branch, so the constructor arguments must match the casts below; a
 * mismatch fails with ClassCastException only when run() executes.
 */
public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object context;
    public final Object target;
    public final Object text;
    public final Object callback;

    /**
     * Always builds kind 1. storageHelper is accepted but not stored.
     */
    public TaskRunnable3(XposedModule xposedModule, Application application, ClassLoader classLoader, StorageHelper storageHelper, StartupStatusMap statusMap) {
        this.kind = 1;
        this.context = xposedModule;
        this.target = application;
        this.text = classLoader;
        this.callback = statusMap;
    }

    /**
     * Stores the AutoCloseable in target and the Context in context. This is the layout that kinds
     * 3 and 8 read back.
     */
    public TaskRunnable3(AutoCloseable autoCloseable, Context context, String str, Object obj, int i) {
        this.kind = i;
        this.target = autoCloseable;
        this.context = context;
        this.text = str;
        this.callback = obj;
    }

    /**
     * Stores the arguments in order into context, target, text and callback.
     */
    public TaskRunnable3(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.context = obj;
        this.target = obj2;
        this.text = obj3;
        this.callback = obj4;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.context;
                AnalysisExportContents scope = (AnalysisExportContents) this.target;
                DispatchTask dispatchTask = (DispatchTask) this.text;
                DispatchTask dispatchTask2 = (DispatchTask) this.callback;
                // A null scope throws before anything is built or locked.
                if (scope == null) {
                    throw AnalyticsBackup.invalidFormat();
                }
                BackupRestoreFunction xaiPortraitHooker = new BackupRestoreFunction(context, scope, dispatchTask, dispatchTask2);
                // Loading and applying happen under one lock on the shared cache, so they never
                // interleave with other users of that lock.
                synchronized (PortraitContextStore.cache) {
                    xaiPortraitHooker.apply(PortraitContextStore.load(context));
                }
                break;
            }
            case 1: {
                XposedModule module = (XposedModule) this.context;
                Application app = (Application) this.target;
                ClassLoader cl = (ClassLoader) this.text;
                StartupStatusMap status = (StartupStatusMap) this.callback;

                boolean bl = ForegroundTracker.initialized;
                // The analytics store and tracker are obtained before any reflection, so they
                // exist even when hook installation fails.
                LocalAnalysisStore.instance = LocalAnalysisStore.getInstance(app);
                ForegroundTracker tracker = ForegroundTracker.getInstance(app);

                // Any missing class, field or method throws inside this try. The catch then turns
                // visible-item tracking off instead of crashing the host.
                try {
                    Class r1Class = DexReflectionUtils.loadClassByName(cl, "com.x.urt.r1");
                    Class yClass = DexReflectionUtils.loadClassByName(cl, "com.x.urt.y");
                    Class b2Class = DexReflectionUtils.loadClassByName(cl, "com.x.urt.b2");
                    Class l1Class = DexReflectionUtils.loadClassByName(cl, "com.x.models.timelines.items.l1");
                    Class b1Class = DexReflectionUtils.loadClassByName(cl, "com.x.models.timelines.items.b1");

                    Class i0Class = DexReflectionUtils.loadClassByName(cl, "com.x.urt.ui.i0");
                    Field r1AField = DexReflectionUtils.findField(r1Class, "a"); // Field of r1
                    Field yGField = DexReflectionUtils.findField(yClass, "G"); // Field of y
                    Class yGFieldType = yGField.getType();
                    // getValue is looked up on the declared type of y.G, not on a fixed class.
                    Method getValueMethod = DexReflectionUtils.findMethod(yGFieldType, "getValue", new Class[0]);

                    Field b2BField = DexReflectionUtils.findField(b2Class, "b"); // Field of b2

                    Field i0AField = DexReflectionUtils.findField(i0Class, "a"); // Field of i0
                    Field i0BField = DexReflectionUtils.findField(i0Class, "b"); // Field of i0

                    Field b1AField = DexReflectionUtils.findField(b1Class, "a"); // Field of b1

                    Class e1Class = DexReflectionUtils.loadClassByName(cl, "com.x.models.timelines.items.e1");
                    Field e1AField = DexReflectionUtils.findField(e1Class, "a"); // Field of e1

                    Method l1CMethod = DexReflectionUtils.findMethod(l1Class, "c"); // method c
                    Method l1MMethod = DexReflectionUtils.findMethod(l1Class, "m"); // method m
                    Method l1IdMethod = DexReflectionUtils.findMethod(l1Class, "getId"); // method getId
                    Method l1HMethod = DexReflectionUtils.findMethod(l1Class, "h"); // method h
                    Method l1TextMethod = DexReflectionUtils.findMethod(l1Class, "getText"); // method getText
                    Method l1TMethod = DexReflectionUtils.findMethod(l1Class, "t", new Class[0]); // method t

                    Field l1EField = DexReflectionUtils.findField(l1Class, "e"); // Field of l1

                    Class uhClass = DexReflectionUtils.loadClassByName(cl, "com.x.models.uh");
                    Method uhIdMethod = DexReflectionUtils.findMethod(uhClass, "getId");
                    Method uhEMethod = DexReflectionUtils.findMethod(uhClass, "E", new Class[0]);

                    Class f6Class = DexReflectionUtils.loadClassByName(cl, "com.x.models.f6");
                    Field f6AField = DexReflectionUtils.findField(f6Class, "a"); // Field of f6

                    Class s4Class = DexReflectionUtils.loadClassByName(cl, "com.x.models.s4");

                    Class v4Class = DexReflectionUtils.loadClassByName(cl, "com.x.models.v4");

                    Class p4Class = DexReflectionUtils.loadClassByName(cl, "com.x.models.p4");

                    Field v4CField = DexReflectionUtils.findField(v4Class, "c"); // Field of v4

                    // Identified by its JVM descriptor: y.l takes one com.x.urt.s1 and returns
                    // void.
                    java.lang.reflect.Method onNextMethod = UiHelpers.findMethod(
                        cl,
                        "com.x.urt.y",
                        "l",
                        "(Lcom/x/urt/s1;)V"
                    );

                    // Registered only after every lookup above has succeeded, so a partial failure
                    // installs no hook.
                    XposedHookUtils.registerHook(
                        module,
                        onNextMethod,
                        "xai.analytics.visible_items",
                        50,
                        new VisibleItemsHooker(
                            r1Class,
                            tracker,
                            getValueMethod,
                            yGField,
                            b2Class,
                            b2BField,
                            r1AField,
                            i0Class,
                            i0AField,
                            i0BField,
                            b1Class,
                            b1AField,
                            e1AField,
                            l1Class,
                            l1CMethod,
                            l1MMethod,
                            f6AField,
                            l1IdMethod,
                            l1HMethod,
                            uhClass,
                            uhIdMethod,
                            uhEMethod,
                            l1TextMethod,
                            l1TMethod,
                            v4Class,
                            v4CField,
                            p4Class,
                            s4Class,
                            l1EField
                        )
                    );

                    status.put(
                        "analytics",
                        "\u53ef\u89c1\u5217\u8868\u4e8b\u4ef6 Hook \u5df2\u5b89\u88c5\uff1b\u4ec5\u524d\u53f0\u6709\u7126\u70b9\u65f6\u8bb0\u5f55\u65b0\u53ef\u89c1\u5e16\u5b50\uff0c\u4e0d\u8ba1\u9884\u52a0\u8f7d\u6216\u63a8\u65ad\u505c\u7559\u65f6\u957f\uff0c\u5f85\u771f\u673a\u9a8c\u8bc1"
                    );
                    status.put("analytics.visible_observer_ready", "true");
                    // Set true only after the hook is registered and the status is written.
                    ForegroundTracker.initialized = true;
                } catch (Exception e) {
                    // The failure path clears the flag, marks the observer not ready and records
                    // the status as UNAVAILABLE.
                    ForegroundTracker.initialized = false;
                    status.put("analytics.visible_observer_ready", "false");
                    status.put("analytics", "\u771f\u5b9e\u53ef\u89c1\u4e8b\u4ef6\u5951\u7ea6\u672a\u5339\u914d\uff0c\u6d4f\u89c8\u91c7\u96c6\u505c\u7528\uff1b\u672c\u5730\u529f\u80fd\u7edf\u8ba1\u4e0e\u5df2\u6709\u62a5\u544a\u4fdd\u7559");
                    Analytics.recordStatus("analytics", "hook_install", "UNAVAILABLE", "visible_contract_unavailable");
                }
                break;
            }
            case 2: {
                Application app2 = (Application) this.context;
                StorageHelper storageHelper = (StorageHelper) this.target;
                String str = (String) this.text;
                StartupStatusMap statusMap = (StartupStatusMap) this.callback;
                UiHelpers.initLifecycleTracker(app2, storageHelper, str, statusMap);
                break;
            }
            case 3: {
                LocalSpeechSynthesizer localSpeechSynthesizer = (LocalSpeechSynthesizer) this.target;
                Context context2 = (Context) this.context;
                String str2 = (String) this.text;
                OptionsMap options = (OptionsMap) this.callback;
                // If the synthesizer has already finished, this does nothing.
                if (localSpeechSynthesizer.completed.get()) {
                    return;
                }
                // Null, blank, or longer than the engine's input limit is rejected before any file
                // or engine is created.
                if (str2 == null || str2.trim().isEmpty() || str2.length() > TextToSpeech.getMaxSpeechInputLength()) {
                    localSpeechSynthesizer.finish(null, "\u8bed\u97f3\u5185\u5bb9\u4e3a\u7a7a\u6216\u8fc7\u957f");
                    return;
                }
                File cacheDir = new File(context2.getCacheDir(), "xai-tts");
                // mkdirs runs only when the directory is missing. If it fails, the job ends.
                if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
                    localSpeechSynthesizer.finish(null, "\u65e0\u6cd5\u521b\u5efa\u8bed\u97f3\u7f13\u5b58");
                    return;
                }
                // Drop cached recordings older than one day
                File[] listFiles = cacheDir.listFiles();
                if (listFiles != null) {
                    long currentTimeMillis = System.currentTimeMillis() - 86400000L;
                    for (File file : listFiles) {
                        // Only regular .wav files past the cutoff are removed. Delete failures are
                        // ignored so cleanup never blocks synthesis.
                        if (file.isFile() && file.getName().endsWith(".wav") && file.lastModified() < currentTimeMillis) {
                            try {
                                Files.deleteIfExists(file.toPath());
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                // A random UUID name keeps concurrent jobs from sharing an output file.
                localSpeechSynthesizer.outputFile = new File(cacheDir, UUID.randomUUID() + ".wav");
                String localEngine = options.getString("tts_engine", "").trim();
                // The engine is logged only as a hash prefix and the text only as its length.
                localSpeechSynthesizer.telemetry.logEvent("engine_initializing", "engine_ref=" + TelemetryUtils.sha256Prefix(localEngine) + "; text_chars=" + str2.length());
                try {
                    // An empty engine setting passes null, which makes TextToSpeech use the system
                    // default engine.
                    localSpeechSynthesizer.engine = new TextToSpeech(context2, new TtsInitListener(localSpeechSynthesizer, str2, options), localEngine.isEmpty() ? null : localEngine);
                    // A 45,000 ms delayed task is posted on the main handler once the engine
                    // exists.
                    localSpeechSynthesizer.mainHandler.postDelayed(new DispatchTask2(11, localSpeechSynthesizer), 45000);
                    return;
                } catch (RuntimeException e) {
                    localSpeechSynthesizer.telemetry.logError("engine_initialize", e);
                    localSpeechSynthesizer.finish(null, "\u65e0\u6cd5\u521d\u59cb\u5316\u672c\u5730\u8bed\u97f3\u5f15\u64ce");
                    return;
                }
            }
            case 4: {
                MediaDownloadManager mediaDownloadManager = (MediaDownloadManager) this.context;
                AtomicBoolean complete2 = (AtomicBoolean) this.target;
                OperationTrace operationTrace = (OperationTrace) this.text;
                AtomicBoolean cancelled3 = (AtomicBoolean) this.callback;

                // Runs only if the chooser never completed. The trace finishes as CANCELLED when
                // the cancel flag is set, otherwise as FAILED.
                if (!complete2.get()) {
                    operationTrace.finish(
                        cancelled3.get() ? "CANCELLED" : "FAILED",
                        cancelled3.get() ? "chooser_cancelled" : "chooser_unavailable",
                        "file_written=false; batch_queued=false"
                    );
                }
                mediaDownloadManager.chooserDialog = null;
                // The log is cleared only if it is still this trace, so a newer chooser's trace is
                // kept.
                if (mediaDownloadManager.chooserLog == operationTrace) {
                    mediaDownloadManager.chooserLog = null;
                }
                break;
            }
            case 5: {
                MediaDownloadManager mediaDownloadManager2 = (MediaDownloadManager) this.context;
                DownloadPlan downloadPlan = (DownloadPlan) this.target;
                String str3 = (String) this.text;
                OperationTrace operationTrace2 = (OperationTrace) this.callback;
                mediaDownloadManager2.saveBundle(downloadPlan, str3, operationTrace2);
                break;
            }
            case 6: {
                Cancellable cancelToken = (Cancellable) this.context;
                LogUiAction action = (LogUiAction) this.target;
                MutableState statusMessage = (MutableState) this.text;
                ParcelableMutableIntState refreshSeed = (ParcelableMutableIntState) this.callback;
                // Results arriving after the token is inactive are dropped.
                if (cancelToken.isActive()) {
                    statusMessage.setValue(action.message);
                    if (action.success) {
                        // On success the int state goes up by 1, so its readers see a changed
                        // value.
                        refreshSeed.setIntValue(refreshSeed.getIntValue() + 1);
                    }
                }
                break;
            }
            case 7: {
                UiStateHolder uiStateHolder = (UiStateHolder) this.context;
                Activity host2 = (Activity) this.target;
                String name3 = (String) this.text;
                CallbackConsumer callback = (CallbackConsumer) this.callback;
                uiStateHolder.restartApp(host2, name3, callback);
                break;
            }
            case 8: {
                SpeechSynthesisJob speechSynthesisJob = (SpeechSynthesisJob) this.target;
                Context context3 = (Context) this.context;
                String str4 = (String) this.text;
                OptionsMap options2 = (OptionsMap) this.callback;
                // Builds a fresh synthesizer and queues the kind 3 task on its main handler,
                // wrapped by its telemetry.
                SynthesisListener listener = new SynthesisListener(4, speechSynthesisJob);
                LocalSpeechSynthesizer localSpeechSynthesizer2 = new LocalSpeechSynthesizer(listener);
                localSpeechSynthesizer2.mainHandler.post(localSpeechSynthesizer2.telemetry.wrap(new TaskRunnable3(localSpeechSynthesizer2, context3, str4, options2, 3)));
                // The job holds the synthesizer immediately, before the queued task has run.
                speechSynthesisJob.synthesizer = localSpeechSynthesizer2;
                break;
            }
            case 9:
                synthesizeAudio();
                break;
            case 10: {
                ComposeState composeState = (ComposeState) this.context;
                AtomicBoolean cancelled = (AtomicBoolean) this.target;
                HostnamePatternHolder userId = (HostnamePatternHolder) this.text;
                DispatchTask2 transferAndEmit = (DispatchTask2) this.callback;
                // The compose state is always closed first. When the flag is unset, the trace
                // finishes as CANCELLED and transferAndEmit runs; when set, nothing more happens.
                composeState.close();
                if (!cancelled.get()) {
                    ((OperationTrace) userId.value).finish("CANCELLED", "selection_owner_closed", "official_attempted=false; queued=false; network_result=unconfirmed");
                    transferAndEmit.run();
                    break;
                }
                break;
            }
            default: {
                Context context4 = (Context) this.context;
                Uri destinationUri = (Uri) this.target;
                ItemSnapshot snapshot = (ItemSnapshot) this.text;
                ExportResultHandler exportResultHandler = (ExportResultHandler) this.callback;
                StatusMessage statusMessage2;
                OutputStream outputStream;
                try {
                    // Mode "wt" truncates the destination, so a shorter export leaves no old
                    // trailing bytes.
                    outputStream = context4.getContentResolver().openOutputStream(destinationUri, "wt");
                    try {
                        // A null stream becomes an exception that is turned into the failure
                        // message below.
                        if (outputStream == null) {
                            throw new IllegalStateException("Export stream unavailable");
                        }
                        String overview = snapshot.label;
                        String residualStatus = snapshot.note;
                        // Writes label, a newline, then name. note is not written; it only decides
                        // the result message.
                        byte[] exportBytes = (overview + "\n" + snapshot.name).getBytes(StandardCharsets.UTF_8);
                        outputStream.write(exportBytes);
                        outputStream.flush();
                        String str = residualStatus == null ? "\u5df2\u5bfc\u51fa\u5168\u90e8\u4fdd\u7559\u65e5\u5fd7\u53ca\u5143\u6570\u636e" : "\u5df2\u5bfc\u51fa\u53ef\u7528\u65e5\u5fd7\uff1b\u5b8c\u6574\u6027\u672a\u786e\u8ba4\uff1a" + residualStatus;
                        // Success is true; the last flag is true only when note is null.
                        statusMessage2 = new StatusMessage(str, true, residualStatus == null);
                    } catch (Throwable th) {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                    outputStream.close();
                } catch (Throwable th3) {
                    statusMessage2 = new StatusMessage("\u65e5\u5fd7\u5bfc\u51fa\u5931\u8d25\uff1a" + th3.getClass().getSimpleName(), false, false);
                }
                // Delivered exactly once on both paths.
                Analytics.deliver(exportResultHandler, statusMessage2);
            }
        }
    }

    /**
     * Kind 9: remote synthesis. The audio first goes to a ".audio" file and is renamed with the
     * extension the response reports. If the cancel token is set, the output file is deleted on
     * both normal and thrown exits.
     */
    private void synthesizeAudio() {
        SpeechSynthesisJob speechSynthesisJob = (SpeechSynthesisJob) this.target;
        Context context = (Context) this.context;
        String str = (String) this.text;
        MinimaxTtsConfig minimaxTtsConfig = (MinimaxTtsConfig) this.callback;
        try {
            try {
                File file2 = new File(context.getCacheDir(), "xai-tts");
                if (!file2.isDirectory() && !file2.mkdirs()) {
                    // This message is in the pass-through list below, so it reaches the user
                    // unchanged.
                    throw new IllegalArgumentException("\u65e0\u6cd5\u521b\u5efa\u8bed\u97f3\u7f13\u5b58");
                }
                SpeechSynthesisJob.deleteStaleAudio(file2);
                speechSynthesisJob.outputFile = new File(file2, UUID.randomUUID() + ".audio");
                speechSynthesisJob.logger.logEvent("provider_request", "provider=" + (minimaxTtsConfig.minimaxProvider ? "minimax" : "third_party"));
                AudioResponse audioResponse;
                if (minimaxTtsConfig.minimaxProvider) {
                    audioResponse = MiniMaxSpeechUtils.synthesize(speechSynthesisJob.downloader, str, minimaxTtsConfig, speechSynthesisJob.outputFile);
                } else {
                    String e = SpeechAudioParser.buildRequestUrl(minimaxTtsConfig.getTemplate, str, minimaxTtsConfig.selectedVoice);
                    // The download is capped at 20971520 bytes (20 × 1024 × 1024).
                    audioResponse = speechSynthesisJob.downloader.fetch(e, minimaxTtsConfig.headers, 20971520, null, speechSynthesisJob.outputFile);
                    // A non-audio response carries a link to the audio; fetch that link
                    if (!audioResponse.isAudio()) {
                        speechSynthesisJob.logger.logEvent("audio_url_resolved", "response=non_audio; requires_audio_fetch=true");
                        String b = SpeechAudioParser.extractAudioUrl(audioResponse.bodyText(), minimaxTtsConfig.audioField);
                        // Configured headers go to the second URL only when it has the same origin
                        // as the first request; otherwise "{}" is sent.
                        audioResponse = speechSynthesisJob.downloader.fetch(b, SpeechAudioParser.isSameOrigin(e, b) ? minimaxTtsConfig.headers : "{}", 20971520, null, speechSynthesisJob.outputFile);
                    }
                }
                // Each checkCancelled can throw CancellationException, which ends in the "stopped"
                // result.
                speechSynthesisJob.downloader.checkCancelled();
                if (!audioResponse.isAudio()) {
                    throw new IllegalArgumentException("\u7b2c\u4e09\u65b9\u8bed\u97f3\u94fe\u63a5\u672a\u8fd4\u56de\u97f3\u9891\u6587\u4ef6");
                }
                speechSynthesisJob.logger.logEvent("audio_received", "bytes=" + audioResponse.byteCount + "; business_result=validating");
                speechSynthesisJob.downloader.checkCancelled();
                // With no saved file, the body is held in memory and written out here, so the move
                // below always has a source file.
                if (audioResponse.savedFile == null) {
                    try (FileOutputStream fileOutputStream = new FileOutputStream(speechSynthesisJob.outputFile)) {
                        fileOutputStream.write(audioResponse.bytes);
                    }
                }
                // A UUID contains only hex digits and dashes, so only the ".audio" suffix is
                // replaced.
                File file3 = new File(file2, speechSynthesisJob.outputFile.getName().replace(".audio", audioResponse.extension()));
                Files.move(speechSynthesisJob.outputFile.toPath(), file3.toPath(), StandardCopyOption.REPLACE_EXISTING);
                speechSynthesisJob.outputFile = file3;
                speechSynthesisJob.downloader.checkCancelled();
                long durationMs = SpeechSynthesisJob.readDurationMs(speechSynthesisJob.outputFile);
                speechSynthesisJob.logger.logEvent("audio_validated", "bytes=" + speechSynthesisJob.outputFile.length() + "; duration_ms=" + durationMs + "; output_ref=" + TelemetryUtils.sha256Prefix(speechSynthesisJob.outputFile.getAbsolutePath()) + "; has_audio=true; has_video=false");
                speechSynthesisJob.downloader.checkCancelled();
                speechSynthesisJob.complete(new FileStamp(speechSynthesisJob.outputFile, durationMs), null);
            } catch (CancellationException unused) {
                speechSynthesisJob.complete(null, "\u8bed\u97f3\u751f\u6210\u5df2\u505c\u6b62");
            } catch (Exception e2) {
                speechSynthesisJob.logger.logError("provider_or_audio_validation", e2);
                String message = e2.getMessage();
                // Only the listed messages pass through. Any other message, including null, is
                // replaced by a generic one for the chosen provider.
                if (message == null || !(message.startsWith("\u7b2c\u4e09\u65b9\u8bed\u97f3") || message.startsWith("MiniMax \u8bed\u97f3") || message.startsWith("\u6240\u9009\u8bed\u97f3\u5b57\u6bb5") || message.equals("\u8fd4\u56de\u4e86\u591a\u4e2a\u8bed\u97f3\u94fe\u63a5\uff0c\u8bf7\u9009\u62e9\u97f3\u9891\u5b57\u6bb5") || message.equals("\u8fd4\u56de\u4e86\u591a\u4e2a\u94fe\u63a5\uff0c\u8bf7\u9009\u62e9\u97f3\u9891\u5b57\u6bb5") || message.equals("\u65e0\u6cd5\u521b\u5efa\u8bed\u97f3\u7f13\u5b58") || message.equals("\u751f\u6210\u7684\u8bed\u97f3\u6587\u4ef6\u65e0\u6548"))) {
                    message = minimaxTtsConfig.minimaxProvider ? "MiniMax \u8bed\u97f3\u751f\u6210\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u914d\u7f6e" : "\u7b2c\u4e09\u65b9\u8bed\u97f3\u751f\u6210\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u63a5\u53e3\u53ca\u97f3\u9891\u5b57\u6bb5";
                }
                speechSynthesisJob.complete(null, message);
            }
        } catch (Throwable th) {
            if (speechSynthesisJob.cancelToken.get()) {
                File file4 = speechSynthesisJob.outputFile;
                if (file4 != null) {
                    SpeechSynthesisJob.deleteFile(file4);
                }
            }
            throw th;
        }
        // Runs after complete(), so a file already reported can be deleted when the cancel token
        // is set.
        if (speechSynthesisJob.cancelToken.get()) {
            File file = speechSynthesisJob.outputFile;
            if (file != null) {
                SpeechSynthesisJob.deleteFile(file);
            }
        }
    }
}
