package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * The platform back callback without gesture progress (API 33): a back press invokes the owner.
 * kind says which owner call it makes (1: dispatchInvoked).
 */
public final class SimpleBackCallback implements OnBackInvokedCallback {
    public final int kind;
    public final BackCallbackBase owner;

    public SimpleBackCallback(int kind, BackCallbackBase owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onBackInvoked() {
        owner.dispatchInvoked();
    }
}
