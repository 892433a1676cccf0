/*
 * Runs one of five background actions on five untyped arguments, the branch chosen by kind. Kind 0
 * adds a config editor dialog while a gate is active, 1 saves portrait rules and then confirms,
 * and 2 finishes a gesture-settings save. Kind 3 records a receipt timeout, and any other value
 * fetches and validates a third-party download plan. Each branch casts the arguments to fixed
 * types, so a caller must pass them in the order that branch reads them, or run throws
 * ClassCastException. The download branch posts a 60-second deadline on the main handler and
 * shares a responseObserved flag with it to decide whether a result still counts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundJob implements Runnable {
  public final int kind;
  public final Object arg1;
  public final Object arg2;
  public final Object arg3;
  public final Object arg4;
  public final Object arg5;

  /**
   * kind comes last among the parameters; any int other than 0 to 3 selects the download branch.
   */
  public BackgroundJob(Object a1, Object a2, Object a3, Object a4, Object a5, int kind_ct) {
    this.kind = kind_ct;
    this.arg1 = a1;
    this.arg2 = a2;
    this.arg3 = a3;
    this.arg4 = a4;
    this.arg5 = a5;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        Cancellable gate = (Cancellable)arg1;
        ArrayList list = (ArrayList)arg2;
        Activity activity = (Activity)arg3;
        StorageHelper store = (StorageHelper)arg4;
        ModelConfig modelConfig = (ModelConfig)arg5;
        // The dialog is only added while the gate is still active, so a cancelled request leaves
        // the list unchanged.
        if (gate.isActive()) {
          list.add(AiChatHelper.createConfigEditorDialog(activity, store, modelConfig));
        }
        return;
      }
      case 1: {
        Context context = (Context)arg1;
        AnalysisExportContents scope = (AnalysisExportContents)arg2;
        boolean[] saveRequested = (boolean[])arg3;
        DispatchTask onUserConfirmed = (DispatchTask)arg4;
        boolean[] allowContinue = (boolean[])arg5;
        ContextInfo prefs = scope.ruleMap;
        // The save holds the cache object's monitor, so it cannot interleave with other code that
        // synchronizes on the same cache.
        synchronized (PortraitContextStore.cache) {
          PortraitContextStore.save(context, prefs);
        }
        // Order matters: the save flag is set before the confirmation callback runs, and
        // continuing is allowed only after the callback returns, so a throwing callback leaves
        // allowContinue false.
        saveRequested[0] = true;
        onUserConfirmed.run();
        allowContinue[0] = true;
        return;
      }
      case 2: {
        AtomicBoolean active = (AtomicBoolean)arg1;
        LinkedHashMap originalSettings = (LinkedHashMap)arg2;
        MutableState saving = (MutableState)arg3;
        MutableState savedSettings = (MutableState)arg4;
        MutableState status = (MutableState)arg5;
        // Once active is false nothing is touched, so a result arriving after the caller gave up
        // changes no state.
        if (active.get()) {
          saving.setValue(Boolean.FALSE);
          Object width = originalSettings.get("gesture_blank_width_dp");
          // A missing width key throws NullPointerException here; by then saving has already been
          // set to false but the saved value and status are not.
          width.getClass();
          savedSettings.setValue((String)width);
          status.setValue("手势设置已保存");
        }
        return;
      }
      case 3: {
        AtomicBoolean responseObserved = (AtomicBoolean)arg1;
        AtomicBoolean recorded = (AtomicBoolean)arg2;
        OperationTrace attempt = (OperationTrace)arg3;
        String requestKind = (String)arg4;
        AtomicBoolean started = (AtomicBoolean)arg5;
        // The timeout is only recorded if no response was seen; recorded tells the caller the
        // trace was finished here, and host_invoked reports whether the request had started.
        if (!responseObserved.get()) {
          recorded.set(true);
          attempt.finish("UNCONFIRMED",
              "native_receipt_timeout",
              "kind=" + requestKind + ";host_invoked=" + started.get() + ";automatic_retry=false");
        }
        return;
      }
      default: {
        MediaDownloadManager manager = (MediaDownloadManager)arg1;
        OperationTrace attempt = (OperationTrace)arg2;
        OptionsMap downloadConfig = (OptionsMap)arg3;
        String threadId = (String)arg4;
        String key = (String)arg5;
        ThirdPartyRequest fetcher = new ThirdPartyRequest();
        AtomicBoolean responseObserved = new AtomicBoolean();
        // The flag is shared with this deadline action, posted for 60000 ms; the rest of the
        // branch reads a true flag as the parser deadline having passed.
        ShowStatusAction deadline = new ShowStatusAction(responseObserved, attempt, fetcher, 12);
        MediaDownloadManager.mainHandler.postDelayed(deadline, 60000L);
        DownloadPlan plan;
        try {
          ThirdPartyGestureDispatcher request = new ThirdPartyGestureDispatcher(downloadConfig);
          ThirdPartyGetFetcher.validateConfig(request, true);
          plan = DownloadPlan.build(ResponseParser.parse(fetcher.fetch(request, threadId)), request, System.currentTimeMillis());
          attempt.recordStep("plan_validated", "assets=" + plan.downloads.size() + "; official_attempted=false");
        } catch (Exception | LinkageError e) {
          // After the deadline the exception itself is not recorded, because the failure is
          // reported as a deadline instead.
          if (!responseObserved.get()) attempt.recordException("parser_or_plan", e);
          // Status order: a passed deadline or a SocketTimeoutException gives TIMED_OUT, else an
          // interrupted thread gives CANCELLED, else FAILED; e.g. a plain parse exception with no
          // deadline and no interrupt gives FAILED with parser_or_plan_failed.
          boolean timedOut = responseObserved.get() || e instanceof SocketTimeoutException;
          String code = timedOut ? "TIMED_OUT" :
              Thread.currentThread().isInterrupted() ? "CANCELLED" : "FAILED";
          attempt.finish(code, responseObserved.get() ? "parser_deadline" : timedOut ? "parser_transport_timeout" : "parser_or_plan_failed", "official_attempted=false; file_written=false");
          manager.showMessage("第三方解析未完成，请检查接口、签名及字段；未请求官方下载。");
          return;
        } finally {
          MediaDownloadManager.mainHandler.removeCallbacks(deadline);
          fetcher.cancel();
        }
        // A plan finished after the deadline is not saved; the trace is closed as a timeout with
        // no file written.
        if (responseObserved.get()) {
          attempt.finish("TIMED_OUT", "parser_deadline", "official_attempted=false; file_written=false");
          return;
        }
        // Reached only with a validated plan and no deadline; the same trace goes on to record the
        // save.
        manager.saveBundle(plan, key, attempt);
      }
    }
  }
}
