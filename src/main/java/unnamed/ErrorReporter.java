package unnamed;

import android.util.Log;

/**
 * Failure helpers: the throwing ones build the exception their name says (so they never return);
 * the report ones record a failure and return.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** Throws IllegalArgumentException with the formatted message. */
    public static void formattedError(String format, Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    /** Throws IllegalArgumentException for input the user must correct; the message says how. */
    public static void invalidInput(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws IllegalArgumentException: prefix, value, separator, bound. */
    public static void boundsError(int value, int bound, String separator, String prefix) {
        throw new IllegalArgumentException(prefix + value + separator + bound);
    }

    /** Throws IllegalArgumentException with the message (a failed requirement). */
    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Records a caught failure of a feature's stage in the diagnostics log, then returns. */
    public static void report(String feature, String stage, Throwable error) {
        Analytics.logIssue(5, feature, stage, "exception", error);
    }

    /** Logs a formatted warning about malformed input (with its cause if any), then returns. */
    public static void report(Throwable cause, String format, Object[] args) {
        Log.w("XAi", String.format(format, args), cause);
    }
}
