package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the main dispatcher: coroutines dispatched to it run on Android's main looper through a
 * handler (kotlinx's Dispatchers.Main on Android).
 */
public final class MainDispatcherHolder {
    private MainDispatcherHolder() {
    }

    /** The dispatcher that posts to the main looper. */
    public static final SettingsType instance = new SettingsType(new Handler(Looper.getMainLooper()), null, false);

    /** The same main dispatcher, under the name its other readers use. */
    public static final SettingsType settings = instance;
}
