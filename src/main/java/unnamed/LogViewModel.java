/*
 * Backs a local analytics page: it holds observable state holders for the UI and runs loads and
 * the recording switch on one worker thread, posting results back through the main-thread handler.
 * Each request is tagged with the value of generation. cancelPending bumps that value, so
 * isCurrent rejects results from older requests and from a closed page. The active trace, future
 * and analysis request are owned here, and cancelPending ends all of them before a new load
 * starts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class LogViewModel {
   public final Activity activity;
   public AnalysisRun activeRequest;
   public final Context context;
   public final LocalAnalysisStore database;
   public final AtomicLong generation;
   public final Handler mainHandler;
   public final SettingsStore settings;
   public final ParcelableMutableState loading;
   public final ParcelableMutableState rangeDays;
   public final ParcelableMutableState totalCount;
   public final ParcelableMutableState selectedItem;
   public final ParcelableMutableState statusText;
   public final ParcelableMutableState errorText;
   public final ParcelableMutableState pageSize;
   public final ParcelableMutableState selectedRecord;
   /** The same as selectedRecord: the AI analysis shown. */
   public final ParcelableMutableState aiResult;
   public boolean closed;
   public long resultTime;
   public final ExecutorService executor;
   public String lastQuery;
   public OperationTrace trace;
   public Future task;
   public long requestTime;

   public LogViewModel(Activity activity, StorageHelper sp) {
      this.activity = activity;
      this.settings = new SettingsStore(sp);
      this.context = activity.getApplicationContext();
      this.database = LocalAnalysisStore.getInstance(this.context);
      this.mainHandler = new Handler(Looper.getMainLooper());
      // Single thread, so submitted loads never run in parallel.
      // The worker ends when idle, so a closed page leaves no live thread behind.
      ThreadPoolExecutor worker = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory(2));
      worker.allowCoreThreadTimeOut(true);
      this.executor = worker;
      this.generation = new AtomicLong();
      // The range starts at 7 days; getRangeLabel turns it into text.
      this.rangeDays = ApiHelpers.newValueHolder(7);
      // totalCount holds the store's collecting flag, which setRecording later refreshes.
      this.totalCount = ApiHelpers.newValueHolder(this.database.isCollecting());
      this.selectedItem = ApiHelpers.newValueHolder(null);
      this.loading = ApiHelpers.newValueHolder(Boolean.FALSE);
      this.statusText = ApiHelpers.newValueHolder("");
      this.errorText = ApiHelpers.newValueHolder("");
      this.pageSize = ApiHelpers.newValueHolder("");
      this.selectedRecord = ApiHelpers.newValueHolder(null);
      this.aiResult = this.selectedRecord;
      this.lastQuery = "";
   }

   public final OperationTrace startTrace(String operation, String origin) {
      OperationTrace result = Analytics.beginTrace(operation, origin, Analytics.traceOptions(settings.currentConfig()));
      this.trace = result;
      return result;
   }

   /**
    * Trace and failure records are written only while the generation is current; the feedback task
    * is posted to the main thread either way, carrying the generation.
    */
   public final void onOperationFailed(long generation, String message, Exception error) {
      if (this.isCurrent(generation)) {
         if (this.trace != null) {
            this.trace.recordException("page_operation", error);
         }
         if (this.trace != null) {
            this.trace.finish("FAILED", "page_operation_failed", CommonUtils.concat3("failure_type=", error.getClass().getSimpleName(), "; report_body_recorded=false"));
         }
         Analytics.recordFailure("analytics", "page_operation", error);
      }
      this.mainHandler.post(new FeedbackTask(this, generation, message, 0));
   }

   public final boolean isLoading() {
      return (Boolean)this.loading.getValue();
   }

   public final ProfileSnapshot getSelectedItem() {
      return (ProfileSnapshot)this.selectedItem.getValue();
   }

   /**
    * Only 1, 7, 30 and 90 have their own labels; any other day count, such as 0 or 365, gets the
    * catch-all label.
    */
   public final String getRangeLabel() {
      String label;
      switch (((Number)this.rangeDays.getValue()).intValue()) {
         case 1: label = "今天"; break;
         case 7: label = "7 天"; break;
         case 30: label = "30 天"; break;
         case 90: label = "90 天"; break;
         default: label = "全部";
      }

      return label;
   }

   public final void reload() {
      // cancelPending runs first so this request gets a fresh generation: if generation was 4,
      // this load carries 5, and a late result tagged 4 fails isCurrent.
      long token = this.cancelPending();
      final int days = ((Number)this.rangeDays.getValue()).intValue();
      final OperationTrace trace = this.startTrace("analytics_refresh", "user_or_initial_snapshot");
      this.setLoading(true);
      this.statusText.setValue("正在读取本地记录");
      final long requestToken = token;

      LoadPageTask task = new LoadPageTask(this, days, requestToken, trace);
      // The load is wrapped with its trace before it goes to the single worker; the future is kept
      // so a later cancelPending can interrupt it.
      this.task = this.executor.submit(new DispatchRunnable2(26, trace, task));
   }

   /**
    * Returns the generation after incrementing it. The old trace is finished as CANCELLED before
    * it is dropped, and the future is cancelled with interruption. Clearing selectedRecord also
    * clears aiResult, which is the same holder.
    */
   public final long cancelPending() {
      if (this.trace != null) {
         this.trace.finish("CANCELLED", "owner_or_range_changed", "late_result_will_not_replace_current_page=true");
      }
      this.trace = null;
      AtomicLong counter = this.generation;
      // A new generation makes results of older requests stale
      counter.incrementAndGet();
      if (this.activeRequest != null) {
         this.activeRequest.cancel();
      }
      this.activeRequest = null;
      if (this.task != null) {
         this.task.cancel(true);
      }
      this.task = null;
      this.selectedRecord.setValue(null);
      this.requestTime = 0L;
      this.lastQuery = "";
      this.setLoading(false);
      return counter.get();
   }

   /** Stops the running load or AI analysis; its late result is dropped. */
   public final void stop() {
      this.cancelPending();
      this.statusText.setValue("已停止");
   }

   /** Sends the selected statistics, with the user's purpose, to the AI model for an analysis. */
   public final void analyze() {
      ProfileSnapshot snapshot = this.getSelectedItem();
      // Nothing is sent after close, with no stats selected, or while another operation has
      // loading set.
      if (this.closed || snapshot == null || this.isLoading()) {
         return;
      }
      this.mainHandler.post(new DispatchRunnable2(2, this, snapshot));
   }

   /** Shares the shown AI analysis as plain text through the system share sheet. */
   public final void shareText() {
      Object analysis = this.selectedRecord.getValue();
      // Only an AiAnalysis value can be shared; any other value, or none, returns silently.
      if (!(analysis instanceof AiAnalysis)) {
         return;
      }
      android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND);
      send.setType("text/plain");
      send.putExtra(android.content.Intent.EXTRA_SUBJECT, ((AiAnalysis)analysis).label);
      send.putExtra(android.content.Intent.EXTRA_TEXT, ((AiAnalysis)analysis).summary());
      try {
         // A runtime failure starting the chooser shows up in the status text.
         this.activity.startActivity(android.content.Intent.createChooser(send, "分享分析"));
      } catch (RuntimeException e) {
         this.statusText.setValue("无法分享：" + e.getClass().getSimpleName());
      }
   }

   /** Switches local recording on or off; the stored flag is written off the main thread. */
   public final void setRecording(boolean enabled) {
      if (this.closed || this.isLoading()) {
         return;
      }
      // The generation is captured before the write, so a stop or reload during it suppresses the
      // status text; the collecting flag is still published either way.
      long id = this.generation.get();
      this.setLoading(true);
      this.executor.submit(() -> {
         this.database.setEnabled(enabled);
         boolean collecting = this.database.isCollecting();
         this.mainHandler.post(() -> {
            this.totalCount.setValue(collecting);
            if (this.isCurrent(id)) {
               this.setLoading(false);
               // If the stored flag differs from the one requested, the write did not take effect,
               // and a save failure is shown.
               this.statusText.setValue(collecting == enabled ? (enabled ? "已开启本地记录" : "已关闭本地记录，保留已有数据") : "无法保存记录开关");
            }
         });
      });
   }

   /** The same as getSelectedItem. */
   public final ProfileSnapshot currentStats() {
      return this.getSelectedItem();
   }

   /** An export, like every page operation, runs while loading is set. */
   public final boolean isExporting() {
      return this.isLoading();
   }

   public final void setLoading(boolean value) {
      this.loading.setValue(value);
   }

   public final boolean isCurrent(long l) {
      // A closed page rejects every generation.
      return !this.closed && l == this.generation.get();
   }
}
