/*
 * Turns a post's media-download request into saved files, using either the official flow or a
 * third-party parser flow, chosen by the stored "download_method" setting. startDownload runs on
 * the main thread with a live activity and does one of four things: shows a quality chooser,
 * queues a direct batch, shows a third-party dialog, or queues a third-party job. Queued work goes
 * through the shared bounded executor. saveBatch stores each official item on its own and tallies
 * failures by reason. saveBundle fetches a parsed plan's media with the third-party fetcher and
 * commits them along with a text metadata file, or discards every new file on failure. Lifecycle
 * callbacks track the most recently resumed activity in a weak reference and close the open
 * chooser and its trace when that activity pauses or is destroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Registers itself as the Application's lifecycle callbacks in the constructor, so activityRef
 * follows whichever activity resumed last.
 */
public final class MediaDownloadManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Used by the constructor and showMessage to move work onto the main looper when they are
     * called from another thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so every manager shares one executor; both queue methods treat a
     * RejectedExecutionException from it as the job not being accepted.
     */
    public static final BoundedExecutor downloadExecutor = new BoundedExecutor();
    /**
     * Static counter shared by all instances; saveBatch takes each item's download id from
     * updateAndGet with TimestampMaxOperator and passes it to buildFileName.
     */
    public static final AtomicLong idSequence = new AtomicLong();
    public final Context context;
    public final StorageHelper settings;
    /**
     * Created lazily by the synchronized getOfficialDownloader; read it through that getter so
     * that concurrent workers share one instance.
     */
    public HttpFileFetcher officialDownloader;
    /**
     * Created lazily by getThirdPartyDownloader and built with the flag set to true, whereas the
     * official fetcher gets false.
     */
    public HttpFileFetcher thirdPartyDownloader;
    /**
     * Starts empty. It is replaced on every resume and by startDownload, and cleared only when the
     * activity it holds pauses or is destroyed. Being weak, it does not keep a finished activity
     * alive.
     */
    public WeakReference<Activity> activityRef = new WeakReference<Activity>(null);
    /**
     * Holds at most one live dialog: both branches of startDownload return true without opening
     * another while this one isShowing.
     */
    public Cancellable chooserDialog;
    /**
     * Trace of the official chooser that is showing. It is finished and set to null when the
     * owning activity pauses or dies, or when showing the chooser throws.
     */
    public OperationTrace chooserLog;

    public MediaDownloadManager(Context context, StorageHelper settings) {
        // Holds the application context instead of an activity, and falls back to the given
        // context if getApplicationContext returns null.
        Context app = context instanceof Application ? context : context.getApplicationContext();
        this.context = app != null ? app : context;
        this.settings = settings;
        // Without an Application, no callbacks are registered and no tracker is available.
        // activityRef then stays empty, so startDownload's activity checks fail in both branches.
        if (this.context instanceof Application) {
            Application application = (Application)this.context;
            ActivityTracker tracker = ActivityTracker.getInstance(application);
            application.registerActivityLifecycleCallbacks(this);
            DispatchRunnable2 register = new DispatchRunnable2(19, this, tracker);
            // Runs the registration inline when already on the main thread; otherwise it is
            // posted, so the registration always runs on the main looper.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                register.run();
            } else {
                mainHandler.post(register);
            }
        }
    }

    /**
     * Swallows every Throwable, errors included, so a failing analytics call never interrupts a
     * download or the reporting of its result.
     */
    public static void recordEvent(String type, String status, String summary) {
        try {
            Analytics.logEvent("media_download", type, status, summary);
        }
        catch (Throwable e2) {
            return;
        }
    }

    /**
     * Returns true when the request was handled by a shown dialog, a queued job or a shown
     * message. It returns false in the official branch when it is off the main thread, has no
     * usable activity, gets an empty or fully filtered media list, or fails to show the chooser.
     * The third-party branch always returns true.
     */
    public final boolean startDownload(String userFileName, String singleMediaUrl, String selectedMediaUrl, String authorName, String tweetId, List<CompositeKey> mediaList) {
        // The tracker's current activity is preferred; the last remembered activity is used only
        // when the tracker has none, and any activity found is remembered again.
        Activity activity2 = this.context instanceof Application ? ActivityTracker.getInstance((Application)this.context).getCurrentActivity() : null;
        if (activity2 == null) {
            activity2 = this.activityRef.get();
        }
        if (activity2 != null) {
            this.activityRef = new WeakReference<Activity>(activity2);
        }
        String method = this.settings.getString2("download_method");
        SharedPreferences sharedPreferences = (SharedPreferences) this.settings.value;
        // Only the exact value "third_party" skips the official block; every other value,
        // including blank, goes through the checks below.
        boolean forcedThirdParty = "third_party".equals(method);
        block1: {
            if (forcedThirdParty) break block1;
            // A blank method falls through to the official chooser; any other value than "official" is rejected.
            for (int i2 = 0; i2 < method.length(); ) {
                int codePoint = method.codePointAt(i2);
                if (Character.isWhitespace(codePoint)) {
                    i2 += Character.charCount(codePoint);
                    continue;
                }
                // Decided at the first non-whitespace code point. "official" passes; " official"
                // skips the space, reaches 'o' and then fails the whole-string comparison, so a
                // message is shown and true is returned.
                if (!"official".equals(method)) {
                    this.showMessage("\u4e0b\u8f7d\u65b9\u5f0f\u65e0\u6548\uff0c\u8bf7\u5728\u4e0b\u8f7d\u8bbe\u7f6e\u4e2d\u91cd\u65b0\u9009\u62e9\uff1b\u672c\u6b21\u672a\u4e0b\u8f7d\u3002");
                    return true;
                }
                break;
            }
            // The chooser needs the main thread and an activity that is neither finishing nor
            // destroyed; otherwise false is returned and nothing is shown.
            if (Looper.myLooper() != Looper.getMainLooper() || activity2 == null || activity2.isFinishing() || activity2.isDestroyed()) {
                return false;
            }
            if (mediaList.isEmpty()) {
                return false;
            }
            // A chooser that is already showing counts as handled, so a repeated tap does not
            // stack dialogs.
            if (this.chooserDialog != null && this.chooserDialog.isShowing()) {
                return true;
            }
            try {
                // List.copyOf rejects null elements with a NullPointerException, which the
                // RuntimeException catch below turns into a false result.
                List<CompositeKey> immutableMedia = List.copyOf(mediaList);
                // Only the direct path uses this filtered list. The chooser adapter below is given
                // the full immutableMedia list.
                List<CompositeKey> selectedMedia = MediaSelector.selectMedia(immutableMedia);
                if (selectedMedia.isEmpty()) {
                    return false;
                }
                // Snapshot of every stored preference, taken once so the settings object and the
                // trace attributes see the same values.
                OptionsMap optionsMap = new OptionsMap(sharedPreferences.getAll());
                String userFileName2 = userFileName != null ? userFileName : "";
                // A stored download_filename wins over the caller's name, which only fills the
                // gap; a null caller name becomes an empty string.
                if (!optionsMap.values.containsKey("download_filename")) {
                    // Copies the snapshot into a fresh insertion-ordered map instead of writing
                    // into optionsMap.values.
                    Map<String, Object> withFileName = new LinkedHashMap<String, Object>(optionsMap.values);
                    withFileName.put("download_filename", userFileName2);
                    optionsMap = new OptionsMap(withFileName);
                }
                MediaDownloadSettings mediaDownloadSettings = new MediaDownloadSettings(optionsMap);
                DownloadParams downloadParams = new DownloadParams(mediaDownloadSettings, authorName, tweetId);
                // With the direct setting, the filtered media go straight to queueBatch and no
                // chooser trace is started.
                if (mediaDownloadSettings.downloadOfficialDirect) {
                    this.queueBatch(selectedMedia, userFileName, singleMediaUrl, downloadParams);
                    return true;
                }
                OperationTrace log = Analytics.startAttempt("media_download_selection", "show_quality_chooser", Analytics.toAttributes(sharedPreferences.getAll()));
                // Stored so that the lifecycle callbacks and the catch below can finish this trace
                // if the chooser never completes.
                this.chooserLog = log;
                // Shared by the selection callback and the dismiss task that both receive it.
                AtomicBoolean selectionConsumed = new AtomicBoolean();
                AtomicBoolean untrustedSelectionCallback = new AtomicBoolean();
                ChooserSelectionCallback callback = new ChooserSelectionCallback(this, selectionConsumed, log, userFileName, singleMediaUrl, downloadParams);
                TaskRunnable3 dismiss = new TaskRunnable3(this, selectionConsumed, log, untrustedSelectionCallback, 4);
                // Shared by the dialog's dismiss wrapper and the content adapter.
                AtomicBoolean guard = new AtomicBoolean();
                Cancellable dialog = new Cancellable(activity2, new DispatchRunnable2(10, guard, dismiss));
                ComposableLambda adapter = new ComposableLambda(immutableMedia, guard, callback, 2);
                dialog.setContent(new ComposableLambda(-1971716193, true, adapter));
                this.chooserDialog = dialog;
                // Set only after the dialog is created and stored, recording whether it actually
                // showed.
                untrustedSelectionCallback.set(dialog.isShowing());
                // A dialog that was created but is not showing yields false, although
                // chooserDialog and chooserLog stay set.
                return this.chooserDialog != null && this.chooserDialog.isShowing();
            }
            catch (RuntimeException e) {
                // Finishes whichever trace chooserLog holds as failed and clears the dialog field,
                // so the next call can open a fresh chooser.
                if (this.chooserLog != null) {
                    this.chooserLog.recordException("show_chooser", e);
                    this.chooserLog.finish("FAILED", "chooser_unavailable", "file_written=false");
                    this.chooserLog = null;
                }
                this.chooserDialog = null;
                return false;
            }
        }
        // Unlike the official branch, this one reports an unusable page with a message and an
        // event, and returns true.
        if (Looper.myLooper() != Looper.getMainLooper() || activity2 == null || activity2.isFinishing() || activity2.isDestroyed()) {
            this.showMessage("\u5f53\u524d\u9875\u9762\u65e0\u6cd5\u663e\u793a\u7b2c\u4e09\u65b9\u4e0b\u8f7d\uff1b\u672a\u8bf7\u6c42\u5b98\u65b9\u4e0b\u8f7d\u3002");
            MediaDownloadManager.recordEvent("third_party_owner", "FAILED", "official_attempted=false");
            return true;
        }
        if (this.chooserDialog != null && this.chooserDialog.isShowing()) {
            return true;
        }
        try {
            // Any Exception or LinkageError from here to the dialog creation lands in the catch
            // below, which shows an explanatory dialog instead.
            String postUrl = ComposeHelpers.validatePostUrl(selectedMediaUrl, singleMediaUrl);
            String directoryUriText = this.settings.getString2("download_directory_uri");
            OptionsMap optionsMap = new OptionsMap(sharedPreferences.getAll());
            "third_party".equals(optionsMap.getString("download_method", "official"));
            // Decides between queueing a job right away and showing the third-party dialog.
            boolean direct = optionsMap.getBoolean("third_party_download_direct");
            optionsMap.getString("third_party_headers", "{}");
            String appId = optionsMap.getString("third_party_app_id", "").trim();
            String appSecret = optionsMap.getString("third_party_app_secret", "");
            String signatureMode = optionsMap.getString("third_party_signature_mode", null);
            if (signatureMode == null) {
                appSecret.isEmpty();
            }
            optionsMap.getString("third_party_signature_header", "Sign").isEmpty();
            // The trimmed app id is URI-encoded into the template. For example, "a b" becomes
            // "a%20b" in place of {app_id}, while {url} is left as it is.
            String requestUrl = optionsMap.getString("third_party_get_template", "https://gateway.diadi.cn/api/parse?app_id={app_id}&url={url}").trim().replace("{app_id}", Uri.encode(appId));
            if (signatureMode == null) {
                ThirdPartyGestureDispatcher.needsUrlSuffix(requestUrl);
            }
            // Parsed only to validate the configuration.
            ThirdPartyGestureDispatcher.parseStringList(optionsMap.getString("third_party_download_fields", "[\"data.video\",\"data.images\"]"));
            ThirdPartyGestureDispatcher.parseStringList(optionsMap.getString("third_party_naming_fields", "[\"data.author.nickname\",\"data.id\"]"));
            // Direct mode queues the job with the whole options snapshot and returns without any
            // dialog.
            if (direct) {
                this.queueDirectDownload(postUrl, optionsMap, directoryUriText);
                return true;
            }
            // The stored directory text is handed to the result consumer, so a later save uses the
            // directory read at this moment.
            this.chooserDialog = RangeFactory.create(activity2, this.settings, postUrl, new TaskResultConsumer(4, this, directoryUriText), new DispatchTask2(16, this));
        }
        catch (Exception | LinkageError e) {
            Analytics.logException(5, "third_party_download", "source_or_configuration_unavailable", "official_attempted=false", e);
            // If even the fallback dialog cannot be built, chooserDialog is cleared and a message
            // is shown; either way true is returned.
            try {
                this.chooserDialog = DialogUtils.showDialog(activity2, "\u7b2c\u4e09\u65b9\u4e0b\u8f7d\u672a\u5f00\u59cb", "\u672a\u53d6\u5f97\u53ef\u9a8c\u8bc1\u7684 X \u5e16\u5b50\u94fe\u63a5\u6216\u63a5\u53e3\u8bbe\u7f6e\u4e0d\u53ef\u7528\u3002\u8bf7\u68c0\u67e5\u7b2c\u4e09\u65b9\u914d\u7f6e\u540e\u91cd\u8bd5\uff1b\u672c\u6b21\u672a\u8c03\u7528\u5b98\u65b9\u4e0b\u8f7d\u3002", null, null);
            }
            catch (RuntimeException | LinkageError e2) {
                this.chooserDialog = null;
                this.showMessage("\u7b2c\u4e09\u65b9\u4e0b\u8f7d\u754c\u9762\u4e0d\u53ef\u7528\uff1b\u672a\u8bf7\u6c42\u5b98\u65b9\u4e0b\u8f7d\u3002");
            }
            return true;
        }
        return true;
    }

    /**
     * startDownload under the name the hooks use, with the arguments in its order: the post's id
     * (startDownload's singleMediaUrl, which the third-party link check and the batch's #aid# take),
     * its link, its author and its text (startDownload's tweetId, which #desc# and #title# take).
     */
    public final boolean download(String userFileName, String statusId, String statusUrl, String authorName, String text, List<CompositeKey> mediaList) {
        return startDownload(userFileName, statusId, statusUrl, authorName, text, mediaList);
    }

    /**
     * Can be called from worker threads, as saveBatch and saveBundle do: off the main looper the
     * display task is posted, and on it the task runs inline.
     */
    public final void showMessage(String message) {
        DispatchRunnable2 show = new DispatchRunnable2(20, this, message);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            mainHandler.post(show);
        }
    }

    /**
     * The trace started here travels with the job. Only when the job is never accepted is the
     * trace finished here, as queue_rejected.
     */
    public final void queueDirectDownload(String tweetUrl, OptionsMap optionsMap, String directoryUriText) {
        OperationTrace log = Analytics.startAttempt("third_party_media_download", "direct_selected_source", Analytics.toAttributes(optionsMap.values));
        try {
            BackgroundJob task = new BackgroundJob(this, log, optionsMap, tweetUrl, directoryUriText, 4);
            DispatchRunnable2 command = new DispatchRunnable2(26, log, task);
            boolean accepted = false;
            try {
                // A RejectedExecutionException only leaves accepted false; the outcome is then
                // reported in the branch below.
                downloadExecutor.executor.execute(command);
                accepted = true;
            }
            catch (RejectedExecutionException rejected) {
            }
            if (accepted) {
                this.showMessage("\u5df2\u52a0\u5165\u7b2c\u4e09\u65b9\u4e0b\u8f7d\u4efb\u52a1\uff1b\u5bbf\u4e3b\u9000\u51fa\u4f1a\u4e2d\u65ad\u672a\u5b8c\u6210\u4efb\u52a1");
            } else {
                log.finish("FAILED", "queue_rejected", "official_attempted=false; file_written=false");
                this.showMessage("\u4e0b\u8f7d\u4efb\u52a1\u961f\u5217\u5df2\u6ee1\uff0c\u672c\u6b21\u672a\u521b\u5efa\u6587\u4ef6\u3002");
            }
        }
        catch (RuntimeException e) {
            log.recordException("queue_direct_parser", e);
            log.finish("FAILED", "queue_rejected", "official_attempted=false; file_written=false");
            this.showMessage("\u7b2c\u4e09\u65b9\u4e0b\u8f7d\u4efb\u52a1\u65e0\u6cd5\u6392\u961f\uff1b\u672a\u8bf7\u6c42\u5b98\u65b9\u4e0b\u8f7d\u3002");
        }
    }

    /**
     * Synchronized on the manager, so the first concurrent callers cannot create two fetchers.
     */
    public final synchronized HttpFileFetcher getThirdPartyDownloader() {
            if (this.thirdPartyDownloader == null) {
                this.thirdPartyDownloader = new HttpFileFetcher(HttpFileFetcher.createClient(), true);
            }
            return this.thirdPartyDownloader;
    }

    /**
     * All-or-nothing save: media and the metadata file are written first and committed only once
     * everything succeeded. Otherwise the finally block discards every writer gathered in this
     * run.
     */
    public final void saveBundle(DownloadPlan plan, String directoryUriText, OperationTrace log) {
        List<ParsedMedia> downloads;
        Context context = this.context;
        boolean completed = false;
        ArrayList<StreamCommitter> writers = new ArrayList<StreamCommitter>();
        // An expired grant only triggers a message and the save goes on. A null uri selects the
        // default location, which the final message labels Download/xai.
        FolderGrant grant = DownloadDirectory.resolveTreeUri(context, directoryUriText);
        Uri directoryUri = grant.uri;
        if (grant.expired) {
            this.showMessage("\u6240\u9009\u6587\u4ef6\u5939\u6388\u6743\u5df2\u5931\u6548\uff0c\u672c\u6b21\u4fdd\u5b58\u5230\u9ed8\u8ba4 Download/xai\uff1b\u8bf7\u91cd\u65b0\u9009\u62e9\u76ee\u5f55\u3002");
        }
        try {
            downloads = plan.downloads;
            int downloaded = 0;
            for (ParsedMedia media : downloads) {
                // Checked before each item, so an interrupted worker stops between files and goes
                // through the cleanup path.
                if (Thread.currentThread().isInterrupted()) {
                    throw new CancellationException();
                }
                String fallbackUrl = media.url;
                int index = media.index;
                // A single invalid URL aborts the whole bundle, unlike saveBatch, which skips only
                // the failing item.
                if (!ComposeHelpers.isValidHttpUrl(fallbackUrl)) {
                    throw new IllegalArgumentException("\u7b2c\u4e09\u65b9\u5a92\u4f53\u5730\u5740\u65e0\u6548");
                }
                // Media index 1, for example, yields the key "third_party:1" and the value 0 from
                // index - 1.
                CompositeKey item = new CompositeKey(media.url, media.mimeType, "\u7b2c\u4e09\u65b9\u5a92\u4f53", 0, "third_party:" + index, index - 1, 0);
                HttpFileFetcher downloader = this.getThirdPartyDownloader();
                // The writers list is passed to the task; after the loop every entry in it is
                // committed, or discarded on failure.
                StartupTask task = new StartupTask(this, grant, media, writers, 2);
                try {
                    downloader.fetchWithRedirects(item, task);
                }
                catch (MediaTransferException e) {
                    throw e;
                }
                catch (IOException e) {
                    throw new MediaTransferException(5, e, false, 0);
                }
                ++downloaded;
                log.recordStep("asset_received", "received=" + downloaded + "; total=" + downloads.size() + "; publication_pending=true");
            }
            // The metadata file is named baseName plus ".txt"; a plan named "clip" writes
            // "clip.txt" into the same directory.
            DownloadDocument metadataDocument = new DownloadDocument(context.getContentResolver(), directoryUri, plan.baseName + ".txt", "text/plain");
            // Registered before anything is written, so a failed metadata write still gets this
            // file discarded.
            writers.add(new StreamCommitter(metadataDocument));
            try (OutputStream metadataOutput = metadataDocument.openStream()) {
                metadataOutput.write(plan.headers.getBytes(StandardCharsets.UTF_8));
            }
            // Commits start only after every media file and the metadata file have been written;
            // an interrupt between commits still cancels the rest.
            for (StreamCommitter delegate : writers) {
                if (Thread.currentThread().isInterrupted()) {
                    throw new CancellationException();
                }
                delegate.delegate.commit();
            }
            // Set only after every commit, and read by the finally block to skip cleanup.
            completed = true;
            log.finish("SUCCESS", "bundle_streams_closed_and_committed", "media_saved=" + downloads.size() + "; metadata_saved=1; official_attempted=false; parser_headers_forwarded=false");
            // One interaction is recorded per saved media item. Errors here are ignored because
            // the files are already committed.
            try {
                for (int downloadedIndex = 0; downloadedIndex < downloads.size(); ++downloadedIndex) {
                    LocalAnalysisStore.recordInteraction("media_download", "\u5a92\u4f53\u4e0b\u8f7d\u6210\u529f");
                }
            }
            catch (Throwable local) {}
            this.showMessage("\u5df2\u4fdd\u5b58 " + plan.downloads.size() + " \u4e2a\u5a92\u4f53\u6587\u4ef6\u548c\u4f5c\u54c1\u4fe1\u606f\u5230 " + (directoryUri == null ? "Download/xai" : "\u6240\u9009\u7cfb\u7edf\u6587\u4ef6\u5939"));
        }
        catch (Exception | LinkageError throwable) {
            // Cancellations and interrupted runs are not recorded as exceptions, but the cleanup
            // step is recorded for every failure.
            if (!(throwable instanceof CancellationException) && !Thread.currentThread().isInterrupted()) {
                log.recordException("transfer_or_bundle_commit", throwable);
            }
            log.recordStep("cleanup_requested", "new_files=" + writers.size() + "; official_attempted=false");
        }
        finally {
            // Files created by this run are removed unless everything was committed.
            if (!completed) {
                // Each writer is discarded independently; one failing discard is logged and the
                // loop goes on with the rest.
                boolean cleanupFailed = false;
                for (StreamCommitter writer : writers) {
                    try {
                        writer.discard();
                    }
                    catch (Exception error2) {
                        log.recordException("cleanup_new_file", error2);
                        cleanupFailed = true;
                    }
                }
                // The interrupt flag decides whether the trace ends as CANCELLED or FAILED.
                boolean cancelled = Thread.currentThread().isInterrupted();
                log.finish(cancelled ? "CANCELLED" : "FAILED", cancelled ? "bundle_interrupted" : "bundle_failed", "official_attempted=false; cleanup_failed=" + cleanupFailed + "; saved_confirmed=false; preexisting_files_untouched=true");
                this.showMessage("\u7b2c\u4e09\u65b9\u4e0b\u8f7d\u672a\u5b8c\u6210\uff0c\u5df2\u5c1d\u8bd5\u6e05\u7406\u672c\u6b21\u65b0\u5efa\u6587\u4ef6\uff1b" + (cleanupFailed ? "\u90e8\u5206\u6e05\u7406\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u76ee\u5f55\u3002" : "\u672a\u5207\u6362\u4e3a\u5b98\u65b9\u4e0b\u8f7d\u3002"));
            }
        }
    }

    /**
     * Same lazy pattern as the third-party getter, with the flag false.
     */
    public final synchronized HttpFileFetcher getOfficialDownloader() {
            if (this.officialDownloader == null) {
                this.officialDownloader = new HttpFileFetcher(HttpFileFetcher.createClient(), false);
            }
            return this.officialDownloader;
    }

    public final void queueBatch(List<CompositeKey> selections, String userFileName, String singleMediaUrl, DownloadParams downloadParams) {
        String directoryUriText = this.settings.getString2("download_directory_uri");
        // Map.of rejects null values, which is why a null file name is replaced with an empty
        // string here.
        OperationTrace log = Analytics.startAttempt("media_download", "user_selected_batch", Analytics.toAttributes(Map.of("download_directory_uri", directoryUriText, "download_filename", userFileName == null ? "" : userFileName)));
        try {
            BatchContext context = new BatchContext(this, selections, userFileName, singleMediaUrl, directoryUriText, log, downloadParams);
            DispatchRunnable2 command = new DispatchRunnable2(26, log, context);
                boolean accepted = false;
                try {
                    downloadExecutor.executor.execute(command);
                    accepted = true;
                }
                catch (RejectedExecutionException rejected) {
                }
                // On acceptance, the trace stays open for the queued job; only a rejection
                // finishes it here.
                if (accepted) {
                    this.showMessage("\u5df2\u52a0\u5165\u4e0b\u8f7d\u961f\u5217 \u00b7 " + selections.size() + " \u4efd\uff1b\u5bbf\u4e3b\u9000\u51fa\u4f1a\u4e2d\u65ad\u672a\u5b8c\u6210\u4e0b\u8f7d");
                    MediaDownloadManager.recordEvent("queue", "ACCEPTED", "items=" + selections.size());
                    log.recordStep("queue_accepted", "items=" + selections.size() + "; queued=true; file_write_confirmed=false");
                } else {
                    this.showMessage("\u4e0b\u8f7d\u961f\u5217\u5df2\u6ee1\uff0c\u672c\u6b21\u6ca1\u6709\u521b\u5efa\u6587\u4ef6\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002");
                    log.finish("FAILED", "queue_rejected", "file_written=false; queued=false");
                    MediaDownloadManager.recordEvent("queue", "REJECTED", "");
                }
        }
        catch (RuntimeException e) {
            this.showMessage("\u4e0b\u8f7d\u961f\u5217\u5df2\u6ee1\uff0c\u672c\u6b21\u6ca1\u6709\u521b\u5efa\u6587\u4ef6\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002");
            MediaDownloadManager.recordEvent("queue", "REJECTED", "");
            log.recordException("queue_batch", e);
            log.finish("FAILED", "queue_rejected", "file_written=false; queued=false");
        }
    }

    /**
     * Items are independent. A failure is counted and the loop continues, so the result can be
     * full, partial or none. failureCounts is a TreeMap so that reason keys appear sorted in the
     * logs.
     */
    public final void saveBatch(List<CompositeKey> selections, String userFileName, String directoryUriText, OperationTrace log, DownloadParams downloadParams) {
        FolderGrant grant = DownloadDirectory.resolveTreeUri(this.context, directoryUriText);
        if (grant.expired) {
            this.showMessage("\u6240\u9009\u6587\u4ef6\u5939\u6388\u6743\u5df2\u5931\u6548\uff0c\u672c\u6b21\u4fdd\u5b58\u5230\u9ed8\u8ba4 Download/xai\uff1b\u8bf7\u91cd\u65b0\u9009\u62e9\u76ee\u5f55\u3002");
            MediaDownloadManager.recordEvent("destination", "FALLBACK", "reason=grant_expired");
        }
        int saved = 0;
        int failed = 0;
        boolean cleanupFailed = false;
        TreeMap<String, Integer> failureCounts = new TreeMap<String, Integer>();
        for (CompositeKey selected : selections) {
            try {
                // A URL that fails the policy check is counted under the reason
                // IllegalArgumentException, not as a transfer error.
                if (!TwimgUrlPolicy.isAllowedUrl(selected.name)) {
                    throw new IllegalArgumentException("Media URL rejected");
                }
                long downloadId = idSequence.updateAndGet(new TimestampMaxOperator());
                MediaDownloadSettings mediaDownloadSettings = downloadParams.settings;
                String authorName = downloadParams.sourceName;
                String tweetId = downloadParams.sourceId;
                // The file name combines the settings with the author, post id, user file name,
                // the item's minor and type fields, and the fresh download id.
                String displayName = mediaDownloadSettings.buildFileName(authorName, tweetId, userFileName, selected.minor, selected.type, downloadId);
                HttpFileFetcher downloader = this.getOfficialDownloader();
                StartupTask task = new StartupTask(this, grant, displayName, selected, 1);
                try {
                    downloader.fetchWithRedirects(selected, task);
                }
                catch (MediaTransferException e) {
                    throw e;
                }
                catch (IOException e) {
                    throw new MediaTransferException(5, e, false, 0);
                }
                ++saved;
                log.recordStep("item_committed", "saved=" + saved + "; total=" + selections.size() + "; transfer_and_store_commit_confirmed=true");
                // Analytics failures after a successful commit are ignored, so they never turn a
                // saved item into a failure.
                try {
                    LocalAnalysisStore.recordInteraction("media_download", "\u5a92\u4f53\u4e0b\u8f7d\u6210\u529f");
                }
                catch (RuntimeException local) {}
            }
            catch (Exception | LinkageError throwable) {
                ++failed;
                // Interrupted items are still counted as failures but are not recorded as
                // exceptions.
                if (!Thread.currentThread().isInterrupted()) {
                    log.recordException("item_transfer_or_commit", throwable);
                }
                String reason = "exception";
                if (throwable instanceof MediaTransferException) {
                    MediaTransferException mediaException = (MediaTransferException)throwable;
                    cleanupFailed |= mediaException.retryable;
                    String kind;
                    // Error code and attempt form the reason key. Code 3 with attempt 2 gives
                    // "http_error_2"; attempt 0 leaves it as "http_error".
                    switch (mediaException.errorCode) {
                        case 1:
                            kind = "URL_REJECTED";
                            break;
                        case 2:
                            kind = "REDIRECT_REJECTED";
                            break;
                        case 3:
                            kind = "HTTP_ERROR";
                            break;
                        case 4:
                            kind = "OVERSIZE";
                            break;
                        case 5:
                            kind = "NETWORK";
                            break;
                        case 6:
                            kind = "IO";
                            break;
                        case 7:
                            kind = "STORE";
                            break;
                        case 8:
                            kind = "EMPTY_RESPONSE";
                            break;
                        case 9:
                            kind = "CONTENT_TYPE";
                            break;
                        case 10:
                            kind = "CLIENT_ISOLATION";
                            break;
                        default:
                            throw null;
                    }
                    String code = kind.toLowerCase(Locale.ROOT);
                    if (mediaException.attempt != 0) {
                        code = code + "_" + mediaException.attempt;
                    }
                    failureCounts.merge(code, 1, new SumOperator(0));
                    // The underlying cause is counted separately.
                    Throwable cause = mediaException.getCause();
                    // A wrapped IOException adds two keys. For code 5 wrapping a
                    // SocketTimeoutException, "network" and "SocketTimeoutException" each go up by
                    // 1.
                    if (cause != null && !(cause instanceof MediaTransferException)) {
                        String simpleName = cause.getClass().getSimpleName();
                        // Class names outside 1 to 80 letters, digits, '_' or '$', such as the
                        // empty simple name of an anonymous class, keep the reason "exception".
                        if (simpleName.matches("[A-Za-z0-9_$]{1,80}")) {
                            reason = simpleName;
                        }
                        failureCounts.merge(reason, 1, new SumOperator(0));
                    }
                } else {
                    // Exceptions of this type get a fixed key instead of their class name.
                    if (throwable instanceof CustomStateException) {
                        reason = "client_isolation";
                    } else {
                        String simpleName = throwable.getClass().getSimpleName();
                        if (simpleName.matches("[A-Za-z0-9_$]{1,80}")) {
                            reason = simpleName;
                        }
                    }
                    failureCounts.merge(reason, 1, new SumOperator(0));
                }
            }
        }
        // The message shows saved over selected, for example 2/3, and names the default or the
        // chosen folder depending on whether the grant has a uri.
        String summary = "\u5df2\u4fdd\u5b58 " + saved + "/" + selections.size() + " \u4e2a\u5a92\u4f53\u6587\u4ef6\u5230 " + (grant.uri == null ? "Download/xai" : "\u6240\u9009\u7cfb\u7edf\u6587\u4ef6\u5939");
        if (failed != 0) {
            summary = summary + "\uff1b\u5931\u8d25 " + failed + " \u4efd\uff0c\u8bf7\u91cd\u8bd5\u6216\u68c0\u67e5\u76ee\u5f55/\u7f51\u7edc";
        }
        if (cleanupFailed) {
            summary = summary + "\uff1b\u90e8\u5206\u672a\u5b8c\u6210\u6587\u4ef6\u5220\u9664\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u76ee\u5f55";
        }
        this.showMessage(summary);
        // For example, 2 saved and 1 failed gives PARTIAL, 0 saved and 3 failed gives FAILED, and
        // no failures gives SAVED.
        String result = failed == 0 ? "SAVED" : (saved == 0 ? "FAILED" : "PARTIAL");
        MediaDownloadManager.recordEvent("batch", result, Format.buildSummary(saved, failed, "saved=", "; failed=", "; cleanup_failed=").append(cleanupFailed).append("; reasons=").append(failureCounts).toString());
        // CANCELLED needs both a failure and a still-set interrupt flag; a fully successful batch
        // stays SUCCESS even if the thread was interrupted.
        boolean interrupted = failed != 0 && Thread.currentThread().isInterrupted();
        String status = interrupted ? "CANCELLED" : (failed == 0 ? "SUCCESS" : "FAILED");
        log.finish(status, interrupted ? "worker_interrupted" : (failed == 0 ? "all_files_committed" : (saved == 0 ? "batch_failed" : "batch_partial")), Format.buildSummary(saved, failed, "saved=", "; failed=", "; total=").append(selections.size()).append("; cleanup_failed=").append(cleanupFailed).append("; file_success_scope=transfer_and_store_commit; reasons=").append(failureCounts).toString());
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Any resumed activity becomes the chooser owner, replacing the one before.
        this.activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Pauses of activities other than the remembered one are ignored, so a chooser survives
        // another activity pausing.
        if (this.activityRef.get() != activity) {
            return;
        }
        this.activityRef.clear();
        if (this.chooserLog != null) {
            this.chooserLog.finish("CANCELLED", "chooser_owner_inactive", "selection_only=true; queued_batches_unaffected=true");
            this.chooserLog = null;
        }
        Cancellable dialog = this.chooserDialog;
        // The field is cleared before dismissing, so a dismiss that throws still leaves no stale
        // dialog behind.
        this.chooserDialog = null;
        if (dialog != null) {
            try {
                dialog.dismiss();
            }
            catch (RuntimeException ignored) {
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Same teardown as onActivityPaused, in case the owning activity is destroyed without this
        // manager having seen it pause.
        if (this.activityRef.get() != activity) {
            return;
        }
        this.activityRef.clear();
        if (this.chooserLog != null) {
            this.chooserLog.finish("CANCELLED", "chooser_owner_inactive", "selection_only=true; queued_batches_unaffected=true");
            this.chooserLog = null;
        }
        Cancellable dialog = this.chooserDialog;
        this.chooserDialog = null;
        if (dialog != null) {
            try {
                dialog.dismiss();
            }
            catch (RuntimeException ignored) {
            }
        }
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
