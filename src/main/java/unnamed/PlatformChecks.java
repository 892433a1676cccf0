package unnamed;

import android.os.Build;

/** Whether the platform supports the downloadable emoji font (API 19 and later). */
public final class PlatformChecks {
    private PlatformChecks() {
    }

    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= 19;
    }
}
