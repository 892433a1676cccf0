package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * The automation engine's model access: the application context for conversation files, the
 * cached per-thread conversations (at most 16, oldest dropped first) and the client of the
 * request in flight, which stop and close cancel.
 */
public final class Notifier {
    public final Context context;
    /** Conversation scope key to Messenger, in insertion order. */
    public final LinkedHashMap cache = new LinkedHashMap();
    /** The model client of the request in flight, else null. */
    public volatile RequestController active;

    public Notifier(Context context) {
        this.context = context;
    }
}
