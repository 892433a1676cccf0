package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/**
 * Application callbacks of a drawing session holder: when the system asks to trim memory, the
 * listener (if any) drops its cached drawing layers.
 */
public final class ConfigChangeCallbacks implements ComponentCallbacks2 {
    /** Run when memory should be freed, or null. */
    public Runnable onTrim;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        trim();
    }

    @Override
    public void onTrimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            trim();
        }
    }

    private void trim() {
        Runnable action = onTrim;
        if (action != null) {
            action.run();
        }
    }
}
