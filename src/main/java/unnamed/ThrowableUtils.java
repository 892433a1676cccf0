package unnamed;

/** Throwable helpers. */
public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    /** Records suppressed as suppressed by main, unless they are the same throwable. */
    public static void addSuppressed(Throwable main, Throwable suppressed) {
        if (main != suppressed) {
            main.addSuppressed(suppressed);
        }
    }
}
