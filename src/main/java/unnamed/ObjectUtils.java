package unnamed;

/**
 * Null-safe equality and comparison helpers (Kotlin's Intrinsics), under the several names the
 * callers use, and two coroutine helpers: the context of a new coroutine and the parallelism check
 * of the dispatchers.
 */
public class ObjectUtils {
    /** The marker written over a removed entry of a list of slot ids, so other positions stay valid. */
    public static final Object REMOVED_MARKER = new Object();

    /** text as a CharSequence (the autofill value of a text field). */
    public static CharSequence asCharSequence(String text) {
        return text;
    }

    protected ObjectUtils() {
    }

    /** True when both are null or first.equals(second). */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean equals(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean isEqualTo(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean equalsValue(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean contentEquals(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean i(Object first, Object second) {
        return areEqual(first, second);
    }

    /** Signed comparison: negative, zero or positive as first is below, equal to or above second. */
    public static int compare(long first, long second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    public static int m(int first, int second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    /**
     * The context of a new coroutine: original with append added on top (kotlinx's foldCopies when
     * neither holds copyable thread-context elements).
     */
    public static CoroutineContext newCoroutineContext(CoroutineContext original, CoroutineContext append, boolean isNewCoroutine) {
        return original.plus(append);
    }

    /** Checks a dispatcher's parallelism level, which must be at least 1. */
    public static void requirePositive(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }

    /**
     * The undispatched coroutine in the frame chain of continuation that restores the thread
     * context itself when it suspends (kotlinx's updateUndispatchedCompletion), or null when no
     * frame of the chain is such a guard; a frame resumed on it leaves the restoring to the guard.
     */
    public static ThreadLocalContextGuard openThreadGuard(Continuation continuation, CoroutineContext context, Object oldValue) {
        if (!(continuation instanceof CallerFrame)) {
            return null;
        }
        for (CallerFrame frame = (CallerFrame) continuation; frame != null; frame = frame.getCallerFrame()) {
            if (frame instanceof ThreadLocalContextGuard) {
                return (ThreadLocalContextGuard) frame;
            }
        }
        return null;
    }

    /**
     * A column of the items content emits (content gets the column scope), spaced by
     * arrangement and placed by alignment (start when null); the log viewer's list.
     */
    public static void lazyList(Modifier modifier, Object arrangement, Object alignment, Object flingBehavior, int unused1, int unused2,
                                Object content, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(-1541917345);
        ColumnMeasurePolicy column = ColumnLayout.policy(arrangement == null ? LayoutConstants.topArrangement : arrangement,
                alignment == null ? LayoutConstants.horizontalStartFixed : alignment, composer, 0);
        LayoutPlacer.emit(modifier == null ? EmptyModifier.INSTANCE : modifier, column, () -> {
            if (content != null) {
                Composer.invokeLambda(content, ComposeContext.INSTANCE, composer, 0);
            }
        }, composer);
        composer.endReplaceGroup();
    }
}
