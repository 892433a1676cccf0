/*
 * Picks the WindowMetricsFactory by API level: modern on Android 14 (API 34) and later, legacy
 * below.
 */
package unnamed;

import android.os.Build;

public final class ShapeHolder implements SharedDefaults {
    public final WindowMetricsFactory shape;

    public ShapeHolder() {
        this.shape = Build.VERSION.SDK_INT >= 34 ? WindowMetricsFactory.modern : WindowMetricsFactory.legacy;
        SharedHelpers.newMutableList(new Integer[]{1, 2, 4, 8, 16, 32, 64, 128});
    }
}
