package unnamed;

import android.graphics.RectF;

import java.util.logging.Level;

/**
 * Small shared helpers: writing properties of the node a composition emits (the Updater), the log
 * lines of the serial job runner, and conversions between layout rectangles and RectF.
 */
public final class JobLog {
    private JobLog() {
    }

    /**
     * Applies block(node, value) to the current node when it is new or value differs from the one
     * applied last time; the value is remembered in the node group.
     */
    public static void set(Object block, Composer composer, Object value) {
        if (composer.inserting || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            if (composer.inserting) {
                composer.rememberedValue();
            }
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /** set under the name the Kotlin helpers use. */
    public static void update(Object block, Composer composer, Object value) {
        set(block, composer, value);
    }

    /** syncNode under the name the Kotlin helpers use. */
    public static void updateCompositeKey(Composer composer) {
        syncNode(composer);
    }

    /** Checks that the node group being updated has a live node to write to. */
    public static void syncNode(Composer composer) {
        if (composer.currentNode() == null) {
            throw new IllegalStateException("Cannot update a node that is not attached to the composition");
        }
    }

    /** Logs one event of job on the queue keyed by key, at FINE level. */
    public static void log(Object job, Object key, String message) {
        if (SerialExecutor.logger.isLoggable(Level.FINE)) {
            SerialExecutor.logger.fine(key + " " + String.format("%-22s", message) + ": " + job);
        }
    }

    /** A duration in nanoseconds as a right-aligned string in s, ms or µs. */
    public static String formatDuration(long ns) {
        String s;
        if (ns <= -999_500_000L) {
            s = ((ns - 500_000_000L) / 1_000_000_000L) + " s ";
        } else if (ns <= -999_500L) {
            s = ((ns - 500_000L) / 1_000_000L) + " ms";
        } else if (ns <= 0L) {
            s = ((ns - 500L) / 1_000L) + " µs";
        } else if (ns < 999_500L) {
            s = ((ns + 500L) / 1_000L) + " µs";
        } else if (ns < 999_500_000L) {
            s = ((ns + 500_000L) / 1_000_000L) + " ms";
        } else {
            s = ((ns + 500_000_000L) / 1_000_000_000L) + " s ";
        }
        return String.format("%6s", s);
    }

    /** True for the AssertionError some Android versions throw from getsockname on a closed socket. */
    public static boolean isRecoverable(AssertionError error) {
        String message = error.getMessage();
        return error.getCause() != null && message != null && message.contains("getsockname failed");
    }

    public static RectF toBoundsRect(FocusRectResult rect) {
        return new RectF(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static FocusRectResult toRect(RectF rect) {
        return new FocusRectResult(rect.left, rect.top, rect.right, rect.bottom);
    }
}
