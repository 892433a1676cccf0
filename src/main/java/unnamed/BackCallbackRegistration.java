package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Chooses the callback by platform level once; only registration state changes afterwards.
 */
public final class BackCallbackRegistration extends BackCallbackBase {
    public final OnBackInvokedDispatcher dispatcher;
    public final OnBackInvokedCallback callback;
    public final int priority;
    public boolean registered;

    public BackCallbackRegistration(OnBackInvokedDispatcher onBackInvokedDispatcher, int i) {
        this.dispatcher = onBackInvokedDispatcher;
        this.priority = i;
        // API 33 exactly gets SimpleBackCallback; every other level gets AnimatedBackCallback.
        if (Build.VERSION.SDK_INT == 33) {
            final int i2 = 1;
            this.callback = new SimpleBackCallback(i2, this);
        } else {
            this.callback = new AnimatedBackCallback(this);
        }
    }

    @Override // unnamed.BackCallbackBase
    public final void setRegistered(boolean z) {
        updateRegistration(z);
    }

    @Override // unnamed.BackCallbackBase
    public final void unregister() {
        updateRegistration(false);
    }

    /**
     * Touches the dispatcher only when the requested state differs from the current one, so
     * repeated calls with the same flag do nothing.
     */
    public final void updateRegistration(boolean z) {
        OnBackInvokedCallback onBackInvokedCallback = this.callback;
        if (z && !this.registered) {
            this.dispatcher.registerOnBackInvokedCallback(this.priority, onBackInvokedCallback);
            this.registered = true;
        } else if (!z && this.registered) {
            this.dispatcher.unregisterOnBackInvokedCallback(onBackInvokedCallback);
            this.registered = false;
        }
    }
}
