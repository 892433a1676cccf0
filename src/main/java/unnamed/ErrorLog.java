package unnamed;

import android.util.Log;

/** Logs uncaught coroutine errors; message computes the text describing where it happened. */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void report(Throwable error, Action message) {
        String text;
        try {
            text = String.valueOf(message.invoke());
        } catch (RuntimeException e) {
            text = "Unhandled exception";
        }
        Log.e("XAi", text, error);
    }
}
