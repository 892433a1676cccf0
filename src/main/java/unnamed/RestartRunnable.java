package unnamed;

import android.content.Intent;
import android.os.Bundle;

import io.github.lorvelin.scan.RestartRelayActivity;

/**
 * The relay activity's actions, by kind: 0 launches X (once the old process is gone), 1 gives up
 * waiting for X's acknowledgement, 2 runs on resume (reports readiness to X, shows the dialog,
 * launches if X already died), 3 closes the relay at the user's request, 4 opens X by hand.
 */
public final class RestartRunnable implements Runnable {
    public final RestartRelayActivity activity;
    public final int kind;

    public RestartRunnable(RestartRelayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        RestartRelayActivity relay = activity;
        switch (kind) {
            case 0:
                relay.launchHost();
                return;
            case 1:
                if (!relay.launchAcknowledged) {
                    relay.markUnconfirmed("X 没有确认启动。请手动点击 X 图标。", false);
                }
                return;
            case 2:
                if (!relay.unconfirmed && !relay.hostDead && relay.receiver != null && relay.token != null && relay.identity != null) {
                    // X arms its restart only on this reply, then ends its own process.
                    Bundle payload = relay.baseBundle();
                    payload.putBoolean("xai.restart.armed", true);
                    relay.receiver.send(1, payload);
                    Analytics.trace("restart_relay", "relay_ready", "OBSERVED", "awaiting_host_exit");
                }
                relay.showRestartDialog();
                if (relay.hostDead) {
                    relay.handler.post(relay.restartAction);
                }
                return;
            case 3:
                relay.stopRequested = true;
                relay.handler.removeCallbacks(relay.restartAction);
                relay.handler.removeCallbacks(relay.ackTimeoutAction);
                relay.finish();
                return;
            default: {
                relay.stopRequested = true;
                try {
                    Intent launch = relay.getPackageManager().getLaunchIntentForPackage("com.twitter.android");
                    if (launch != null) {
                        relay.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } catch (RuntimeException error) {
                    Analytics.report(5, "restart_relay", "manual_open", "open_failed", error);
                }
                relay.finish();
            }
        }
    }
}
