package unnamed;

/**
 * Per-thread nesting depth of link opens that the browser_mode setting takes over; 0 outside
 * them.
 */
public final class BrowserHookState {
    public static final ThreadLocal depth = ThreadLocal.withInitial(() -> 0);

    private BrowserHookState() {
    }

    /** True while this thread is inside an intercepted link open. */
    public static boolean isActive() {
        return ((Integer) depth.get()) > 0;
    }
}
