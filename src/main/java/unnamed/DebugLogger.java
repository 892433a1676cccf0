package unnamed;

import android.util.Log;

/** Reports internal inconsistencies of the UI tree: errors are logged, failed states thrown. */
public final class DebugLogger {
    public static final DebugLogger INSTANCE = new DebugLogger();
    private static final String TAG = "ComposeUi";

    private DebugLogger() {
    }

    /** Logs an internal error. */
    public static void error(String message) {
        Log.e(TAG, message);
    }

    /** Fails for a state the tree must never reach. */
    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    /** Logs value at the Android log priority. */
    public void log(int priority, Object value) {
        Log.println(priority, TAG, String.valueOf(value));
    }
}
