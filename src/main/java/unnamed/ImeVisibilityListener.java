package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;
import java.util.concurrent.atomic.AtomicBoolean;

/** Records in a flag whether the IME insets have become controllable. */
public final class ImeVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean controllable;

    public ImeVisibilityListener(AtomicBoolean controllable) {
        this.controllable = controllable;
    }

    @Override
    public void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        this.controllable.set((typeMask & WindowInsets.Type.ime()) != 0);
    }
}
