/*
 * A single Runnable that performs one of many unrelated deferred jobs, chosen by kind, on the
 * object held in target. run casts target with no checks, so each caller must pair a kind with a
 * target of the matching type; a wrong pairing fails with ClassCastException. The jobs include
 * loading emoji font metadata, Compose semantics and content-capture checks, importing a custom
 * font, running a hook discovery scan, lifecycle dispatch, document deletion and soft-keyboard
 * control. The default branch posts a kind-21 task back onto a view to show the keyboard later.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;
import android.provider.DocumentsContract;
import android.view.ActionMode;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class DispatchTask2 implements Runnable {
    /**
     * Selects the branch in run; any value not matched by cases 0 to 23 runs the default
     * text-input branch.
     */
    public final int kind;
    public final Object target;

    public DispatchTask2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Shortcut for the font-import task: kind 6 with uri as the target.
     */
    public DispatchTask2(Uri uri, StorageHelper storage) {
        this.kind = 6;
        this.target = uri;
    }

    /**
     * Fetches the emoji font, builds a typeface and its metadata, and reports the result or any
     * failure to the loader's callback. loader.b() is then called on both the success and the
     * error path. Every read of the callback is made while holding loader.d, so a callback that is
     * cleared meanwhile is skipped rather than invoked.
     */
    private final void buildEmojiTypeface() {
        FontRequestEmojiLoader loader = (FontRequestEmojiLoader) this.target;
        synchronized (loader.d) {
            // Returns before any fetch work when no callback is registered.
            if (loader.h == null) {
                return;
            }
        }
        try {
            ProviderFontInfo fontInfo = loader.c();
            int resultCode = fontInfo.f;
            if (resultCode == 2) {
                synchronized (loader.d) {
                }
            }
            // Any nonzero result code, including 2, aborts with an exception that the outer catch
            // passes to onError.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            GlyphData metadataRepo;
            try {
                // The trace sections are nested, and each one is closed in a finally block, so
                // they stay balanced when building fails.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontFetcher typefaceBuilder = loader.c;
                Context context = loader.a;
                typefaceBuilder.getClass();
                Typeface typeface = FontTypefaceLoader.a(context, new ProviderFontInfo[]{fontInfo});
                MappedByteBuffer buffer = Ranges.m(loader.a, fontInfo.a);
                // A missing buffer and a missing typeface are both treated as a failed open.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new GlyphData(typeface, ObjectUtils.D(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            synchronized (loader.d) {
                EmojiLoadCallback callback = loader.h;
                if (callback != null) {
                    callback.onEvent(metadataRepo);
                }
            }
            loader.b();
        } catch (Throwable error) {
            synchronized (loader.d) {
                EmojiLoadCallback callback = loader.h;
                if (callback != null) {
                    callback.onError(error);
                }
            }
            loader.b();
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((FontRequestEmojiLoader) this.target).b();
                return;
            case 1:
                ((TranslationCallback) this.target).c();
                return;
            case 2: {
                EmbeddedViewHolder semanticsDelegate = (EmbeddedViewHolder) this.target;
                // Each traced step is closed in a finally block, so a failure in s or f still ends
                // its section before the exception propagates.
                Trace.beginSection("Compose:semantics:measureAndLayout");
                try {
                    semanticsDelegate.h.s(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("Compose:semantics:checkForSemanticsChanges");
                try {
                    semanticsDelegate.f();
                } finally {
                    Trace.endSection();
                }
                semanticsDelegate.M = false;
                return;
            }
            case 3: {
                ContentCaptureManager captureManager = (ContentCaptureManager) this.target;
                // The whole change check is skipped unless h() returns true.
                if (captureManager.h()) {
                    ComposeView ownerView = captureManager.e;
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        ownerView.s(true);
                        // Walks the hash set of node ids one metadata word (eight control bytes)
                        // per group, reading ids from the parallel array.
                        IntScatterSet nodeSet = captureManager.o;
                        int[] nodeIds = nodeSet.b;
                        long[] metadata = nodeSet.a;
                        // lastGroup is length - 2, so the final metadata word is never visited. An
                        // empty table (length below 2) skips the loop.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // Skips the whole group when every control byte has its high bit
                                // set and its low bit clear, meaning it holds no full slot.
                                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // slots is 8 before lastGroup and 7 at lastGroup, because
                                    // (~(group - lastGroup)) >>> 31 is 1 only once group reaches
                                    // lastGroup. For example, with lastGroup 2: group 0 gives
                                    // ~(-2) = 1, which shifts to 0, so slots is 8; group 2 gives
                                    // ~0 = -1, which shifts to 1, so slots is 7.
                                    int slots = 8 - ((~(group - lastGroup)) >>> 31);
                                    long slotWord = word;
                                    int slot = 0;
                                    while (slot < slots) {
                                        // A control byte below 128 marks an occupied slot; its id
                                        // sits at index group * 8 + slot.
                                        if ((255 & slotWord) < 128) {
                                            int nodeId = nodeIds[(group << 3) + slot];
                                            // A tracked id that g() no longer reports gets a
                                            // VIEW_DISAPPEAR event queued, followed by a signal on
                                            // l.
                                            if (!captureManager.g().a(nodeId)) {
                                                captureManager.h.add(new ContentCaptureEvent(nodeId, captureManager.n, ContentCaptureEvent.Type.VIEW_DISAPPEAR, null));
                                                captureManager.l.r(Unit.a);
                                            }
                                        }
                                        slotWord >>= 8;
                                        slot++;
                                    }
                                    // Only the last group has fewer than 8 slots, so the scan ends
                                    // there.
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            // Appear events are found by walking the current semantics tree from
                            // its root.
                            captureManager.j(ownerView.getSemanticsOwner().a(), captureManager.p);
                        } finally {
                            Trace.endSection();
                        }
                        captureManager.f(captureManager.g());
                        captureManager.m();
                        captureManager.q = false;
                    } finally {
                        Trace.endSection();
                    }
                }
                return;
            }
            case 4:
                // Ends the text action mode if one is showing; when it is null nothing happens.
                ActionMode actionMode = ((TextActionModeCallback) this.target).actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                    return;
                }
                return;
            case 5:
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.target;
                // Tears down the settings work in order: it blocks further submits, interrupts any
                // pending task, stops the executor, then clears the picker state.
                settingsViewModel.canSubmit.set(false);
                Future<?> future = settingsViewModel.pendingTask;
                if (future != null) {
                    future.cancel(true);
                }
                settingsViewModel.executor.shutdownNow();
                Activity activity = settingsViewModel.activity;
                WeakListenerKey pendingRequest = DocumentPicker.pendingRequest;
                // The pending request is compared by identity with this activity, so a request
                // from another activity is left untouched.
                if (pendingRequest != null && pendingRequest.reference.get() == activity) {
                    DocumentPicker.clearPendingState();
                }
                return;
            case 6: {
                Uri uri = (Uri) this.target;
                // The import runs only when the app context is set; otherwise the task returns
                // without a toast.
                Context context = HookSupport.appContext;
                if (context != null) {
                    File file = null;
                    try {
                        // Copies into a temp file in the app's files directory first, so a failed
                        // read never touches the saved font file.
                        file = File.createTempFile("xai_font_", ".tmp", context.getFilesDir());
                        // Holds the class lock through copy, parse and replace, so two imports
                        // cannot interleave on the fixed target file.
                        synchronized (HookSupport.class) {
                            InputStream inputStream = context.getContentResolver().openInputStream(uri);
                            try {
                                try (FileOutputStream outputStream = new FileOutputStream(file)) {
                                    if (inputStream == null) {
                                        throw new IOException("Cannot read font");
                                    }
                                    // Copies in 16 KiB chunks and fails once the running total
                                    // passes 16 MiB (16777216 bytes). It also fails on a null
                                    // stream or zero bytes read.
                                    byte[] buffer = new byte[16384];
                                    long total = 0L;
                                    while (true) {
                                        int read = inputStream.read(buffer);
                                        if (read == -1) {
                                            break;
                                        }
                                        total += read;
                                        if (total > 16777216L) {
                                            throw new IOException("Font exceeds 16 MiB");
                                        }
                                        outputStream.write(buffer, 0, read);
                                    }
                                    if (total == 0L) {
                                        throw new IOException("Empty font");
                                    }
                                }
                            } catch (Throwable readError) {
                                // On any failure the stream is closed, and a close error is
                                // attached as suppressed before the original error is rethrown.
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (Throwable closeError) {
                                        readError.addSuppressed(closeError);
                                    }
                                }
                                throw readError;
                            }
                            inputStream.close();
                            // Parses the copy before moving it over the fixed file name, which
                            // replaces any existing file.
                            Typeface createdTypeface = Typeface.createFromFile(file);
                            Files.move(file.toPath(), new File(context.getFilesDir(), "xai_custom_font.ttf").toPath(), StandardCopyOption.REPLACE_EXISTING);
                            // The new typeface is published only after the move succeeds.
                            HookSupport.customTypeface = createdTypeface;
                        }
                        HookSupport.postToast("字体已导入；启用自定义字体后重启 X");
                        return;
                    } catch (IOException | RuntimeException ignored) {
                        // IO and runtime failures delete the temp file and show a failure toast;
                        // other Throwables propagate.
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                        HookSupport.postToast("导入失败：请使用有效的 TTF/OTF，最大 16 MiB");
                        return;
                    }
                }
                return;
            }
            case 7:
                buildEmojiTypeface();
                return;
            case 8: {
                // Scans at background priority and checks that the installation did not change
                // during the scan. It then saves the cache and reads it back, records the timing
                // and outcome in e, and publishes on the main thread only if this scan is still
                // the current one.
                PendingScan pendingScan = (PendingScan) this.target;
                OperationTrace trace = Analytics.d("discovery", "cold_dex_scan");
                long elapsedRealtime = SystemClock.elapsedRealtime();
                boolean cacheSaved = false;
                ScanResult scanResult;
                try {
                    // 10 is the standard background thread priority on Android.
                    android.os.Process.setThreadPriority(10);
                    ScanResult.Scanner scanner = new ScanResult.Scanner();
                    FileSpec fileSpec = pendingScan.b;
                    scanResult = scanner.s(fileSpec.entries, pendingScan.c, fileSpec.c, new MatchConsumer(14, pendingScan, trace));
                    // Recomputes the installation identity after the scan; a different value means
                    // the scanned files changed, so the scan fails.
                    if (!CacheDiscovery.buildIdentity(pendingScan.a, pendingScan.b.a, pendingScan.c).c.equals(pendingScan.b.c)) {
                        throw new IOException("Installation changed during scan");
                    }
                    pendingScan.g = "保存 Hook 缓存";
                    CacheDiscovery.notifyWaiters(pendingScan, new MatchConsumer(pendingScan, 1));
                    // A failed cache write is not fatal: the result is still published, and only
                    // cacheSaved stays false.
                    boolean saved = true;
                    try {
                        pendingScan.d.F(scanResult);
                        // Reads the cache back and compares fields e, f and g with the in-memory
                        // result, so a write that does not round-trip counts as a failure.
                        ScanResult readBack = pendingScan.d.r(pendingScan.b.c, pendingScan.c);
                        if (readBack == null || !readBack.e.equals(scanResult.e) || !readBack.f.equals(scanResult.f) || !readBack.g.equals(scanResult.g)) {
                            throw new IOException("Written host cache failed read-back verification");
                        }
                    } catch (IOException | RuntimeException e) {
                        Analytics.o(5, "discovery", "cache_save_failed", "restart_not_ready", e);
                        pendingScan.e.put("discovery_cache", "本次结果可用，但缓存写入失败：" + e.getClass().getSimpleName());
                        saved = false;
                    }
                    cacheSaved = saved;
                } catch (Throwable scanError) {
                    trace.recordException("scan_failed", scanError);
                    // Any scan failure becomes a failed result with an empty rule list and the
                    // exception's class and message as its text.
                    scanResult = new ScanResult(pendingScan.b.c, false, pendingScan.c, Collections.EMPTY_LIST, scanError.getClass().getSimpleName() + ": " + scanError.getMessage());
                }
                pendingScan.e.put("discovery_millis", Long.toString(SystemClock.elapsedRealtime() - elapsedRealtime));
                pendingScan.e.put("discovery_cache_saved", Boolean.toString(cacheSaved));
                pendingScan.e.put("discovery", CacheDiscovery.describeResult(scanResult));
                // The outcome is OBSERVED when scanResult.c is null and FAILED otherwise.
                trace.finish(scanResult.c == null ? "OBSERVED" : "FAILED", "scan_report_finished", "unique=" + scanResult.a() + "; rules=" + scanResult.d.size() + "; cache_saved=" + cacheSaved);
                ArrayList listeners;
                synchronized (CacheDiscovery.lock) {
                    // If a newer scan has replaced this one, this result is dropped without
                    // touching the shared state or notifying anyone.
                    if (CacheDiscovery.pendingScan != pendingScan) {
                        return;
                    }
                    CacheDiscovery.cachedResult = scanResult;
                    CacheDiscovery.cacheReady = cacheSaved;
                    CacheDiscovery.pendingScan = null;
                    // Listeners are copied under the lock, so the main-thread post works on a
                    // snapshot.
                    listeners = new ArrayList(pendingScan.f);
                }
                new Handler(Looper.getMainLooper()).post(new PendingScan.Publish(listeners, scanResult, cacheSaved, pendingScan));
                return;
            }
            case 9:
                ((ActivityHookInstaller) this.target).refreshForegroundActivity();
                return;
            case 10:
                ((RetentionBatchTask) this.target).sink = TelemetryUtils.startSpan("local_analytics_write", "queued_mutation");
                return;
            case 11:
                ((LocalSpeechSynthesizer) this.target).finish(null, "本地语音生成超时");
                return;
            case 12:
                Analytics.g((CallbackConsumer) ((CallbackConsumer) this.target).target, new StatusMessage("日志控制队列已满", false, false));
                return;
            case 13:
                LogJournal logJournal = (LogJournal) this.target;
                // Worker loop that takes and runs queued tasks. enabled is checked only between
                // tasks, since take blocks. A task failure increments ioErrors and sets
                // failureReason, and the loop keeps going.
                while (logJournal.enabled) {
                    try {
                        ((Task) logJournal.pending.take()).run();
                    } catch (InterruptedException interrupted) {
                        // Restores the interrupt flag before leaving the loop.
                        Thread.currentThread().interrupt();
                        break;
                    } catch (Throwable taskError) {
                        logJournal.ioErrors.incrementAndGet();
                        logJournal.failureReason = "日志后台任务失败：" + taskError.getClass().getSimpleName();
                    }
                }
                return;
            case 14:
                ((Consumer) this.target).accept(new FlagWithLabel("日志控制队列已满；详细日志开关已即时应用", false));
                return;
            case 15:
                // The activity is held weakly, so get() may return null by the time this runs.
                LogExporter.startLogExport((Activity) ((WeakReference) this.target).get());
                return;
            case 16:
                ((MediaDownloadManager) this.target).chooserDialog = null;
                return;
            case 17:
                ((SpeechHttpClient) this.target).throwIfCancelled();
                return;
            case 18:
                ((Action) (FunctionReference) this.target).a();
                return;
            case 19:
                ProcessLifecycle processLifecycle = (ProcessLifecycle) this.target;
                EmojiListenerRegistry emojiListenerRegistry = processLifecycle.registry;
                // With no resumed activities, sets firstRunPending and dispatches ON_PAUSE.
                // ON_STOP follows only when nothing is started and the pause step has run, either
                // now or earlier.
                if (processLifecycle.resumedCount == 0) {
                    processLifecycle.firstRunPending = true;
                    emojiListenerRegistry.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                int startedCount = processLifecycle.startedCount;
                if (startedCount == 0 && processLifecycle.firstRunPending) {
                    emojiListenerRegistry.handleEvent(LifecycleEvent.ON_STOP);
                    processLifecycle.startPending = true;
                }
                return;
            case 20:
                DownloadDocument deletion = (DownloadDocument) this.target;
                Uri documentUri = deletion.uri;
                try {
                    // A non-tree URI is deleted through the resolver and a tree document through
                    // DocumentsContract. Any exception is swallowed, so the deletion is best
                    // effort.
                    boolean useResolver = !deletion.isTree;
                    ContentResolver contentResolver = deletion.resolver;
                    if (useResolver) {
                        contentResolver.delete(documentUri, null, null);
                    } else {
                        DocumentsContract.deleteDocument(contentResolver, documentUri);
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 21:
                // Posted by the default branch once the focus target has window focus.
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 22:
                ((SpeechExportSession) this.target).close();
                return;
            case 23:
                SpeechSynthesisJob.finish((SpeechSynthesisJob) this.target);
                return;
            default: {
                // Drains the queued text-input commands. If another text editor holds focus, the
                // queue is cleared without acting. Otherwise the commands collapse into at most
                // one restart flag and one show-or-hide flag.
                TextInputCommandQueue inputService = (TextInputCommandQueue) this.target;
                ImeController imeHandler = inputService.b;
                inputService.n = null;
                NodeStack commands = inputService.m;
                View hostView = inputService.a;
                if (!hostView.isFocused()) {
                    View focusedView = hostView.getRootView().findFocus();
                    if (focusedView != null && focusedView.onCheckIsTextEditor()) {
                        commands.clear();
                        return;
                    }
                }
                Object[] entries = commands.content;
                int size = commands.size;
                Boolean restartInput = null;
                Boolean showKeyboard = null;
                // Folds the commands in order. Ordinal 0 sets both flags to TRUE and ordinal 1
                // sets both to FALSE. Ordinals 2 and 3 may set showKeyboard to whether the command
                // is ShowKeyboard. Any other ordinal logs through Logger.t and returns before the
                // queue is cleared.
                for (int i = 0; i < size; i++) {
                    TextInputCommand command = (TextInputCommand) entries[i];
                    int ordinal = command.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2 && ordinal != 3) {
                                Logger.t();
                                return;
                            }
                            if (!ObjectUtils.i(restartInput, Boolean.FALSE)) {
                                showKeyboard = command == TextInputCommand.ShowKeyboard;
                            }
                        } else {
                            restartInput = Boolean.FALSE;
                            showKeyboard = restartInput;
                        }
                    } else {
                        restartInput = Boolean.TRUE;
                        showKeyboard = restartInput;
                    }
                }
                // Cleared before the IME calls; from here on the outcome lives only in the two
                // local flags.
                commands.clear();
                if (ObjectUtils.i(restartInput, Boolean.TRUE)) {
                    ((InputMethodManager) imeHandler.b.getValue()).restartInput((View) imeHandler.a);
                }
                if (showKeyboard != null) {
                    if (showKeyboard.booleanValue()) {
                        UiStateHolder uiStateHolder = (UiStateHolder) ((ConfigProvider) imeHandler.c).f;
                        View windowView = (View) uiStateHolder.secondary;
                        if (windowView != null && Build.VERSION.SDK_INT < 33) {
                            ((InputMethodManager) windowView.getContext().getSystemService("input_method")).isActive();
                        }
                        // Show path: asks the window's insets controller to show the IME, then
                        // resolves a view to focus and posts a kind-21 task that calls
                        // showSoftInput on it.
                        WindowInsetsController insetsController = windowView != null ? windowView.getWindowInsetsController() : null;
                        if (insetsController != null) {
                            insetsController.show(WindowInsets.Type.ime());
                        }
                        View editorView = (View) uiStateHolder.primary;
                        if (editorView != null) {
                            View focusTarget;
                            // A view that is neither in edit mode nor a text editor does not
                            // request focus; the focused view in its hierarchy is used instead.
                            if (!editorView.isInEditMode() && !editorView.onCheckIsTextEditor()) {
                                focusTarget = editorView.getRootView().findFocus();
                            } else {
                                editorView.requestFocus();
                                focusTarget = editorView;
                            }
                            if (focusTarget == null) {
                                // Falls back to the content root, and the show request is posted
                                // only if that view has window focus.
                                focusTarget = editorView.getRootView().findViewById(android.R.id.content);
                            }
                            if (focusTarget != null && focusTarget.hasWindowFocus()) {
                                focusTarget.post(new DispatchTask2(21, focusTarget));
                            }
                        }
                    } else {
                        UiStateHolder uiStateHolder = (UiStateHolder) ((ConfigProvider) imeHandler.c).f;
                        View windowView = (View) uiStateHolder.secondary;
                        WindowInsetsController insetsController = windowView != null ? windowView.getWindowInsetsController() : null;
                        if (insetsController != null) {
                            // Hide path: while the temporary listener is registered it may set
                            // controllable. If it stays false, the IME is hidden through
                            // InputMethodManager, and the controller then hides it in any case.
                            AtomicBoolean controllable = new AtomicBoolean(false);
                            ImeVisibilityListener imeVisibilityListener = new ImeVisibilityListener(controllable);
                            insetsController.addOnControllableInsetsChangedListener(imeVisibilityListener);
                            if (!controllable.get() && windowView != null) {
                                ((InputMethodManager) windowView.getContext().getSystemService("input_method"))
                                        .hideSoftInputFromWindow(windowView.getWindowToken(), 0);
                            }
                            insetsController.removeOnControllableInsetsChangedListener(imeVisibilityListener);
                            insetsController.hide(WindowInsets.Type.ime());
                        } else {
                            // Without an insets controller, the IME is hidden through
                            // InputMethodManager using the editor view's window token.
                            View editorView = (View) uiStateHolder.primary;
                            if (editorView != null) {
                                InputMethodManager inputMethodManager = (InputMethodManager) editorView.getContext().getSystemService("input_method");
                                inputMethodManager.hideSoftInputFromWindow(editorView.getWindowToken(), 0);
                            }
                        }
                    }
                }
                if (ObjectUtils.i(restartInput, Boolean.FALSE)) {
                    ((InputMethodManager) imeHandler.b.getValue()).restartInput((View) imeHandler.a);
                }
                return;
            }
        }
    }
}
