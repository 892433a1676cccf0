package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/** Shared static helpers: result unwrapping, text of values, and small checks used by callers. */
public final class StringUtils {
    private static final String TAG = "XAi";

    private StringUtils() {
    }

    /**
     * Focus search from rect (the focused item's rectangle inside a list) in direction among the
     * focus targets of node's owner: focuses the nearest one filter accepts; true when one was.
     */
    public static boolean searchInRect(int direction, NodeFilter filter, FocusNode node, FocusRectResult rect) {
        FocusManagerOwner manager = node.focusManager();
        return manager != null && Boolean.TRUE.equals(manager.focusSearch(direction, rect, filter));
    }

    /** Rethrows the exception of a failed result; any other value passes. */
    public static void unwrapOrThrow(Object result) {
        if (result instanceof FailureWrapper) {
            throw StringUtils.<RuntimeException>sneakyThrow(((FailureWrapper) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** The value's text form; "null" for null. */
    public static String toText(Object value) {
        return String.valueOf(value);
    }

    /**
     * Runs a menu entry once per menu: the first entry picked closes the host menu and its action
     * runs on the main thread afterwards; picks after the first are ignored.
     */
    public static void dispatchMenuAction(AtomicBoolean guard, Cancellable host, Activity activity, String key, Runnable action) {
        if (!guard.compareAndSet(false, true)) {
            return;
        }
        try {
            host.dismiss();
        } catch (RuntimeException e) {
            Log.w(TAG, "menu " + key + ": dismiss failed", e);
        }
        Runnable guarded = () -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            try {
                action.run();
            } catch (RuntimeException e) {
                Log.e(TAG, "menu " + key + " failed", e);
            }
        };
        new Handler(Looper.getMainLooper()).post(guarded);
    }

    /**
     * Of the target quality indices, keeps only the best one (most lines, then most pixels). Returns
     * targets itself when no entry is known.
     */
    public static int[] pickQualities(int[] targets, QualityEntry[] entries) {
        int best = -1;
        QualityEntry bestEntry = null;
        for (int target : targets) {
            if (target < 0 || target >= entries.length) {
                continue;
            }
            QualityEntry entry = entries[target];
            if (entry == null) {
                continue;
            }
            if (bestEntry == null || entry.lineCount > bestEntry.lineCount
                    || (entry.lineCount == bestEntry.lineCount
                    && (long) entry.width * entry.height > (long) bestEntry.width * bestEntry.height)) {
                bestEntry = entry;
                best = target;
            }
        }
        return best < 0 ? targets : new int[]{best};
    }

    /** Whether a streamed response event type is one the reader handles (or treats as failure). */
    public static boolean isKnownEventType(String type) {
        if (type == null) {
            return false;
        }
        switch (type) {
            case "response.completed":
            case "response.output_text.delta":
            case "response.failed":
            case "response.incomplete":
            case "error":
                return true;
            default:
                return false;
        }
    }
}
