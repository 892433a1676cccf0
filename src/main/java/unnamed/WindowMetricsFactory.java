package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

/**
 * Computes the current window metrics of a context (bounds and density); modern (API 34+) and
 * legacy both ask the WindowManager for the current window's bounds, legacy with the context's
 * display density.
 */
public interface WindowMetricsFactory {
    WindowMetricsFactory modern = (context, density) -> {
        android.view.WindowMetrics metrics = context.getSystemService(WindowManager.class).getCurrentWindowMetrics();
        float scale = android.os.Build.VERSION.SDK_INT >= 34 ? metrics.getDensity() : context.getResources().getDisplayMetrics().density;
        return new WindowMetrics(metrics.getBounds(), scale);
    };

    /** Before API 34: the window manager's current bounds with the context's display density. */
    WindowMetricsFactory legacy = (context, density) -> {
        Rect bounds = context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds();
        return new WindowMetrics(bounds, context.getResources().getDisplayMetrics().density);
    };

    /** The metrics of the window context belongs to; density is the display density hint, if any. */
    WindowMetrics create(Context context, Object density);
}
