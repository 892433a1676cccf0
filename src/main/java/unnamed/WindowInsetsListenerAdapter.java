/*
 * Wraps each incoming WindowInsets, runs it through a callback, and gives back platform insets
 * when the result has them.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsListenerAdapter implements View.OnApplyWindowInsetsListener {
    public final ValueTransform callback;

    /**
     * The view argument is not stored; only the callback is kept.
     */
    public WindowInsetsListenerAdapter(View view, ValueTransform callback) {
        this.callback = callback;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        WindowInsetsWrapper entering = WindowInsetsWrapper.of(view, insets);
        InsetsState result = callback.transform(entering).state;
        // A result that is not a PlatformInsetsState yields null instead of insets.
        return result instanceof PlatformInsetsState ? ((PlatformInsetsState) result).insets : null;
    }
}
