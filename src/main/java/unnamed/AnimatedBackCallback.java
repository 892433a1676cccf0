package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

/** The platform back callback with gesture progress (API 34+): forwards every step to the owner. */
public final class AnimatedBackCallback implements OnBackAnimationCallback {
    public final BackCallbackBase owner;

    public AnimatedBackCallback(BackCallbackBase owner) {
        this.owner = owner;
    }

    @Override
    public void onBackStarted(BackEvent backEvent) {
        owner.dispatchStarted(backEvent.getProgress());
    }

    @Override
    public void onBackProgressed(BackEvent backEvent) {
        owner.dispatchProgressed(backEvent.getProgress());
    }

    @Override
    public void onBackCancelled() {
        owner.dispatchCancelled();
    }

    @Override
    public void onBackInvoked() {
        owner.dispatchInvoked();
    }
}
