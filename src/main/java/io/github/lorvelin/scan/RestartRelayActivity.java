package io.github.lorvelin.scan;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ResultReceiver;

import unnamed.UiStateHolder;
import unnamed.RestartRunnable;
import unnamed.AckReceiver;
import unnamed.ActivityOptionsCompat;
import unnamed.PlatformTextCompat;
import unnamed.Cancellable;
import unnamed.Analytics;
import unnamed.DialogUtils;
import unnamed.Logger;
import unnamed.DeathWatcher;

/**
 * Relays a restart of X: validates the handshake from X, waits for the host process token to die,
 * then fires X's launch intent once and waits for an acknowledgement. Failures are reported to the
 * receiver with code 2.
 */
public final class RestartRelayActivity extends Activity {
    public static final int $stable = 0;
    private static final String ACTION = "io.github.examplemaker.xai.action.RESTART_HOST";
    private static final String X_PACKAGE = "com.twitter.android";
    private static final String DIALOG_TITLE = "正在重启 X";
    private static final String STARTED_TITLE = "自动重启尚未完成";
    private static final String RECEIVER_EXTRA = "xai.restart.receiver";
    private static final String ORIGIN_EXTRA = "xai.restart.origin";
    private static final String TOKEN_EXTRA = "xai.restart.token";
    private static final String IDENTITY_EXTRA = "xai.restart.identity";
    private static final String PROCESS_EXTRA = "xai.restart.process";
    private static final String ACK_EXTRA = "xai.restart.launch_ack";
    private static final String REASON_EXTRA = "xai.restart.reason";
    /**
     * Starts only after the launcher has been sent. It is removed again on destroy or when the
     * relay is marked unconfirmed.
     */
    private static final int ACK_TIMEOUT_MS = 10_000;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RestartRunnable restartAction = new RestartRunnable(this, 0);
    public final RestartRunnable ackTimeoutAction = new RestartRunnable(this, 1);
    public final DeathWatcher deathWatcher = new DeathWatcher(2, this);
    public ResultReceiver receiver;
    public String token;
    public String identity;
    public IBinder processToken;
    public PendingIntent launcherIntent;
    public Cancellable cancellable;
    public boolean resumed;
    public boolean launchAcknowledged;
    public boolean launchInProgress;
    public boolean hostDead;
    public boolean stopRequested;
    public boolean unconfirmed;
    public String reason = "";

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        try {
            Intent intent = getIntent();
            if (intent == null || !ACTION.equals(intent.getAction())) {
                throw new SecurityException("Invalid relay action");
            }
            String token = intent.getStringExtra(TOKEN_EXTRA);
            String identity = intent.getStringExtra(IDENTITY_EXTRA);
            ResultReceiver receiver = Build.VERSION.SDK_INT >= 33
                    ? (ResultReceiver) PlatformTextCompat.getResultReceiver(intent, RECEIVER_EXTRA)
                    : intent.getParcelableExtra(RECEIVER_EXTRA);
            // The token must be in UUID text form (8-4-4-4-12 hex digits) and the identity exactly
            // 64 hex digits. Both are echoed back in every report, so a bad value fails here
            // rather than later.
            if (token == null || !token.matches("[A-Fa-f0-9]{8}-[A-Fa-f0-9]{4}-[A-Fa-f0-9]{4}-[A-Fa-f0-9]{4}-[A-Fa-f0-9]{12}")
                    || identity == null || !identity.matches("[A-Fa-f0-9]{64}") || receiver == null) {
                throw new SecurityException("Invalid relay handshake");
            }
            PendingIntent origin = Build.VERSION.SDK_INT >= 33
                    ? (PendingIntent) PlatformTextCompat.getRestartOrigin(intent)
                    : intent.getParcelableExtra(ORIGIN_EXTRA);
            // This throws when X is not installed; the outer catch turns that into an unconfirmed
            // relay.
            int xUid = getPackageManager().getApplicationInfo(X_PACKAGE, 0).uid;
            // Creator package and uid are checked against the installed X. An immutable origin is
            // also required.
            if (origin == null || !X_PACKAGE.equals(origin.getCreatorPackage()) || origin.getCreatorUid() != xUid
                    || !origin.isImmutable()) {
                throw new SecurityException("Relay caller is not Twitter");
            }
            Bundle extras = intent.getExtras();
            processToken = extras == null ? null : extras.getBinder(PROCESS_EXTRA);
            if (processToken == null) throw new SecurityException("Missing host process token");
            this.token = token; this.identity = identity; this.receiver = receiver;
            // The launcher is built before linking, so it is ready if death arrives at once.
            // launchHost rebuilds it if it is still null.
            prepareLauncher();
            try {
                processToken.linkToDeath(deathWatcher, 0);
            } catch (RemoteException deadOnArrival) {
                hostDead = true;
            }
            setTitle("正在重启 X");
        } catch (Throwable error) {
            // Null fields stop markUnconfirmed from sending, so a failed handshake is never
            // reported to an unverified receiver.
            markUnconfirmed("无法准备 X 启动入口：" + error.getClass().getSimpleName(), true);
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        getWindow().getDecorView().post(new RestartRunnable(this, 2));
    }

    @Override
    public final void onPause() {
        // Cleared first so that markUnconfirmed and showRestartDialog do not reopen a dialog while
        // paused.
        resumed = false;
        // The field is nulled before dismissing, so re-entrant calls see no dialog. Dismiss errors
        // are ignored.
        Cancellable oldDialog = cancellable;
        cancellable = null;
        if (oldDialog != null) {
            try { oldDialog.dismiss(); } catch (Throwable ignored) { }
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacks(restartAction);
        handler.removeCallbacks(ackTimeoutAction);
        Cancellable oldDialog = cancellable;
        cancellable = null;
        if (oldDialog != null) {
            try { oldDialog.dismiss(); } catch (Throwable ignored) { }
        }
        if (processToken != null) {
            // This can throw when the recipient was never linked, because the host was already
            // dead in onCreate.
            try { processToken.unlinkToDeath(deathWatcher, 0); } catch (RuntimeException ignored) { }
        }
        // Only an unsent launcher is still held here; a sent one was already cleared.
        if (launcherIntent != null) launcherIntent.cancel();
        super.onDestroy();
    }

    public final Bundle baseBundle() {
        Bundle payload = new Bundle();
        payload.putString(TOKEN_EXTRA, token);
        payload.putString(IDENTITY_EXTRA, identity);
        return payload;
    }

    /**
     * Records the state and stops the pending restart and ack timeout. Calling again replaces the
     * reason.
     */
    public final void markUnconfirmed(String message, boolean notify) {
        Analytics.report(5, "restart_relay", "restart_unconfirmed", message, null);
        unconfirmed = true;
        reason = message;
        handler.removeCallbacks(restartAction);
        handler.removeCallbacks(ackTimeoutAction);
        if (notify && receiver != null && token != null && identity != null) {
            Bundle payload = baseBundle();
            payload.putString(REASON_EXTRA, message);
            receiver.send(2, payload);
        }
        if (resumed) showRestartDialog();
    }

    public final void launchHost() {
        // Launches once, and only after host death, while in the foreground and not stopped.
        // launchInProgress is never reset after a successful send.
        if (!hostDead || !resumed || launchInProgress || stopRequested || isFinishing() || isDestroyed()) return;
        try {
            // If X has no usable launch intent, this leaves launcher null, and the send below
            // fails into the catch.
            if (launcherIntent == null) prepareLauncher();
            launchInProgress = true;
            PendingIntent launcher = launcherIntent;
            Bundle options;
            // The sender-side background start mode is set only on API 34 and up: 4 on API 36 and
            // up, 1 before that.
            if (Build.VERSION.SDK_INT < 34) {
                options = null;
            } else {
                ActivityOptions activityOptions = ActivityOptions.makeBasic();
                ActivityOptionsCompat.setBackgroundStartMode(activityOptions, Build.VERSION.SDK_INT >= 36 ? 4 : 1);
                options = activityOptions.toBundle();
            }
            launcher.send(this, 0, null, null, handler, null, options);
            Analytics.trace("restart_relay", "launcher_sent", "UNCONFIRMED", "awaiting_new_host_activity_ack");
            // The intent is one-shot and consumed, so it is dropped here and not cancelled on
            // destroy.
            launcherIntent = null;
            handler.postDelayed(ackTimeoutAction, ACK_TIMEOUT_MS);
        } catch (Throwable error) {
            launchInProgress = false;
            launcherIntent = null;
            // notify is false, so this failure is shown in the dialog but not sent to the
            // receiver.
            markUnconfirmed("未能打开 X：" + error.getClass().getSimpleName() + "。请手动点击 X 图标。", false);
        }
    }

    public final void prepareLauncher() {
        PackageManager packageManager = getPackageManager();
        Intent base = packageManager.getLaunchIntentForPackage(X_PACKAGE);
        if (base == null || base.getComponent() == null || !X_PACKAGE.equals(base.getComponent().getPackageName())) {
            Logger.error("Twitter launcher missing");
            return;
        }
        // Carried in the launch intent so that the new X activity can acknowledge the start.
        AckReceiver ack = new AckReceiver(this, handler);
        base.setPackage(X_PACKAGE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(TOKEN_EXTRA, token)
                .putExtra(IDENTITY_EXTRA, identity);
        UiStateHolder.putReceiverExtra(base, ACK_EXTRA, ack);
        // CANCEL_CURRENT with this request code replaces any earlier matching PendingIntent, so
        // the current token and ack receiver are used.
        int requestCode = token.hashCode();
        Bundle creatorOptions;
        // The creator-side mode applies only on API 35 and up.
        if (Build.VERSION.SDK_INT < 35) {
            creatorOptions = null;
        } else {
            ActivityOptions activityOptions = ActivityOptions.makeBasic();
            ActivityOptionsCompat.setCreatorBackgroundStartMode(activityOptions, Build.VERSION.SDK_INT >= 36 ? 4 : 1);
            creatorOptions = activityOptions.toBundle();
        }
        // IMMUTABLE keeps the senders from altering the extras, and ONE_SHOT allows a single
        // launch.
        launcherIntent = PendingIntent.getActivity(this, requestCode, base,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE,
                creatorOptions);
        if (launcherIntent == null) Logger.error("Unable to prepare launcher PendingIntent");
    }

    public final void showRestartDialog() {
        if (!resumed || isFinishing() || isDestroyed()) return;
        String title = unconfirmed ? STARTED_TITLE : DIALOG_TITLE;
        String message = unconfirmed ? reason : hostDead ? "正在重新打开 X，并等待启动确认。" : "等待 X 进程安全退出。";
        try {
            // A visible dialog is updated in place instead of stacking a second one.
            if (cancellable != null && cancellable.isShowing()) {
                cancellable.update(title, message, -1f, !unconfirmed, unconfirmed && hostDead);
                return;
            }
            cancellable = DialogUtils.showProgress(this, title, message, -1f,
                    !unconfirmed, unconfirmed && hostDead,
                    new RestartRunnable(this, 3),
                    new RestartRunnable(this, 4));
        } catch (Throwable error) {
            // Reported once: after unconfirmed is set, a later failure only finishes the activity.
            if (!unconfirmed) {
                String detail = error.getMessage();
                if (detail == null) detail = "";
                detail = detail.replace('\r', ' ').replace('\n', ' ');
                // The detail is flattened to one line and capped; a 1,200-character message keeps
                // its first 900.
                if (detail.length() > 900) detail = detail.substring(0, 900);
                unconfirmed = true;
                reason = "Miuix 重启页面不可用，X 未被结束：" + error.getClass().getSimpleName()
                        + (detail.isEmpty() ? "" : ": " + detail);
                if (receiver != null) {
                    Bundle payload = baseBundle();
                    payload.putString(REASON_EXTRA, reason);
                    receiver.send(2, payload);
                }
            }
            finish();
        }
    }
}
