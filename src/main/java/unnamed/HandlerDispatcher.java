package unnamed;

import android.os.Handler;

/**
 * Receives the settings revision of a store and hands it, on the main thread, to the index state
 * that reloads the screen reading those settings.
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

    @Override
    public final Object invoke(Object value) {
        if (value instanceof Integer) {
            int next = (Integer) value;
            handler.post(() -> revision.setIntValue(next));
        }
        return Unit.INSTANCE;
    }
}
