package unnamed;

import android.os.IBinder;

import io.github.lorvelin.scan.RestartRelayActivity;

/**
 * Watches the old X process through its binder token: when it dies, the relay learns it on the
 * main thread, updates its dialog and launches X.
 */
public final class DeathWatcher implements IBinder.DeathRecipient, Runnable {
    public final int kind;
    public final RestartRelayActivity activity;

    public DeathWatcher(int kind, RestartRelayActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void binderDied() {
        activity.handler.post(this);
    }

    @Override
    public void run() {
        if (activity.hostDead) {
            return;
        }
        activity.hostDead = true;
        Analytics.trace("restart_relay", "host_exited", "OBSERVED", "launching_host");
        activity.showRestartDialog();
        activity.handler.post(activity.restartAction);
    }
}
