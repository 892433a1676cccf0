package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Window insets in their compatibility form: the insets state by type (from the platform insets
 * when there are some), and the platform insets back when asked.
 */
public final class WindowInsetsWrapper {
    /** Insets that were consumed: no insets of any type, and none passed on. */
    public static final WindowInsetsWrapper CONSUMED = new WindowInsetsWrapper(new InsetsState());

    public final InsetsState state;
    /** Same as state, under the name some callers read. */
    public final InsetsState values;

    public WindowInsetsWrapper(InsetsState state) {
        this.state = state;
        this.values = state;
    }

    /** Wraps insets that were dispatched to view (the view is where they apply; it is not kept). */
    public static WindowInsetsWrapper of(View view, WindowInsets insets) {
        return new WindowInsetsWrapper(insets != null ? new PlatformInsetsState(insets) : new InsetsState());
    }

    /** The platform insets, or null when these insets do not come from the platform. */
    public WindowInsets toWindowInsets() {
        return state instanceof PlatformInsetsState ? ((PlatformInsetsState) state).insets : null;
    }
}
