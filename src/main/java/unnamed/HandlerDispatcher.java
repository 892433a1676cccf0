package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;

/**
 * The disposable effect of a screen that reads a settings store: while it is in the composition,
 * each change of the store bumps the revision state on the handler's thread, which reloads the
 * screen; leaving the composition stops listening.
 */
public final class HandlerDispatcher implements ConfigSource {
    public final StorageHelper storage;
    public final Handler handler;
    public final ParcelableMutableIntState revision;
    public final int kind;

    public HandlerDispatcher(StorageHelper storage, Handler handler, ParcelableMutableIntState revision, int kind) {
        this.storage = storage;
        this.handler = handler;
        this.revision = revision;
        this.kind = kind;
    }

    /** Starts listening (value is the effect's scope) and returns what stops it. */
    @Override
    public final Object invoke(Object value) {
        SharedPreferences prefs = (SharedPreferences) storage.sharedPreferences;
        PreferenceChangeListener listener = new PreferenceChangeListener(handler, revision, 0);
        prefs.registerOnSharedPreferenceChangeListener(listener);
        return (DisposableResource) () -> prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
