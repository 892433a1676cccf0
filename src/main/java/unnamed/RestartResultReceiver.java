/*
 * Handles the reply from a restart handoff and, once the other side says it is ready and armed,
 * schedules the restart of the current process. A reply counts only if the controller still points
 * at this handoff and the bundle carries the same token and identity. Code 2 reports failure with
 * a reason, and code 1 means ready. The shared RestartState is first marked armed and then claimed
 * as completed, each under its lock, so a cancelled or completed restart is skipped and completion
 * happens once.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class RestartResultReceiver extends ResultReceiver {
    public final RestartController owner;
    public final String token;
    public final String identity;
    public final PendingIntent fallbackIntent;

    public RestartResultReceiver(RestartController restartController, Handler handler, String str, String str2, PendingIntent pendingIntent) {
        super(handler);
        this.owner = restartController;
        this.token = str;
        this.identity = str2;
        this.fallbackIntent = pendingIntent;
    }


    @Override // android.os.ResultReceiver
    public final void onReceiveResult(int i, Bundle bundle) {
        // 重启结果检查
        RestartController controller = owner;
        // Stale replies from an earlier handoff, and replies with a missing or mismatched token or
        // identity, are ignored without any effect.
        if ((RestartController) ((UiStateHolder) controller.handoffTarget).secondary == controller && bundle != null && token.equals(bundle.getString("xai.restart.token")) && identity.equals(bundle.getString("xai.restart.identity"))) {
            if (i == 2) {  // 处理目标进程未就绪的情况
                controller.handoffFailed(bundle.getString("xai.restart.reason", "模块重启页面未就绪。"));
                return;
            }
            if (i == 1) {  // 处理目标进程已就绪的情况
                boolean armedNow = false;  
                
                RestartState restartState = (RestartState) controller.state;
                String expectedToken = token;
                String expectedIdentity = identity;
                boolean armedFlag = bundle.getBoolean("xai.restart.armed");

                synchronized (restartState) {
                    // The reply's armed flag must be set and the state's own token and identity
                    // must match too; otherwise handling ends with no change.
                    if (!restartState.cancelled && !restartState.completed && armedFlag && restartState.token.equals(expectedToken) && restartState.identity.equals(expectedIdentity)) {
                        restartState.armed = true;
                        armedNow = true;
                    } else {
                        return;
                    }
                }
                if (armedNow) {
                    RestartState restartState2 = (RestartState) owner.state;
                    boolean doRestart = false;
                    // A second locked check lets a cancel that lands between the two blocks win,
                    // and setting completed stops a repeated ready reply from restarting twice.
                    synchronized (restartState2) {
                        if (restartState2.armed && !restartState2.cancelled && !restartState2.completed) {
                            restartState2.completed = true;
                            doRestart = true;
                        }
                    }
                    if (doRestart) {
                        RestartController controller2 = owner;
                        ((Handler)((UiStateHolder) controller2.handoffTarget).primary).removeCallbacks((Runnable) controller2.cancelRunnable);  // 移除取消重启任务
                        try {
                            fallbackIntent.cancel();  // 取消备用Intent(使fallback PendingIntent立即失效)
                        } catch (RuntimeException ignored) {
                        }
                        Analytics.event("restart", "relay_ready", "UNCONFIRMED", "relaunch_route_prepared; bounded_flush_before_current_pid_exit");
                        RestartController controller3 = owner;
                        ((Handler)((UiStateHolder) controller3.handoffTarget).primary).postDelayed((Runnable) controller3.restartRunnable, 400L);  // 延迟重启当前进程
                        try {
                            // 等待日志写入完成
                            CallbackConsumer inputConsumer = new CallbackConsumer(8, this);
                            LogJournal journal = Analytics.JOURNAL;
                            CallbackConsumer flushConsumer = new CallbackConsumer(12, inputConsumer);
                            journal.getClass();
                            // The flush is offered to the journal with a fallback task; any
                            // throwable here is swallowed, because the restart is already posted
                            // to run after 400 ms.
                            journal.offerOrRun(new LogStorageTask(journal, flushConsumer, 0), new DispatchTask2(12, flushConsumer));
                            return;
                        } catch (Throwable e) {
                            return;
                        }
                    }
                }
            }
        }
    }
}
