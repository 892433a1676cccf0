package unnamed;

import android.content.Context;
import android.view.WindowManager;
import android.view.WindowMetrics;

/** Computes the current window metrics of a context; modern asks the WindowManager (API 30+). */
public interface WindowMetricsFactory {
    WindowMetricsFactory modern = (context, density) -> context.getSystemService(WindowManager.class).getCurrentWindowMetrics();

    /** Before API 34: the window manager's current metrics, without a density hint. */
    WindowMetricsFactory legacy = (context, density) -> context.getSystemService(WindowManager.class).getCurrentWindowMetrics();

    /** The metrics of the window context belongs to; density is the display density hint, if any. */
    WindowMetrics create(Context context, Object density);
}
