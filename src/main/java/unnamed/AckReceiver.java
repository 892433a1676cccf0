package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import io.github.lorvelin.scan.RestartRelayActivity;

/**
 * Travels in X's launch intent; the new X activity answers through it. An answer carrying the
 * relay's token and identity confirms the restart and closes the relay.
 */
public final class AckReceiver extends ResultReceiver {
    public final RestartRelayActivity activity;

    public AckReceiver(RestartRelayActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle data) {
        RestartRelayActivity relay = activity;
        if (data == null || relay.token == null || relay.identity == null
                || !relay.token.equals(data.getString("xai.restart.token"))
                || !relay.identity.equals(data.getString("xai.restart.identity"))) {
            return;
        }
        relay.launchAcknowledged = true;
        relay.handler.removeCallbacks(relay.ackTimeoutAction);
        Analytics.trace("restart_relay", "launch_acknowledged", "OBSERVED", "code=" + resultCode);
        if (!relay.isFinishing() && !relay.isDestroyed()) {
            relay.finish();
        }
    }
}
