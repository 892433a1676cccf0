package unnamed;

import android.view.View;

/**
 * The view whose window size is measured: its context leads to the hosting activity or service
 * whose window metrics give the size.
 */
public final class WindowSizeOwner {
    public final View view;

    public WindowSizeOwner(View view) {
        this.view = view;
    }
}
