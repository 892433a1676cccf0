package unnamed;

/**
 * Context policies for background loads whose failures nobody waits for: {@link #standard} is an
 * exception handler that drops the failures of such loads (a failed font load just falls back).
 */
public final class FallbackPolicies {
    private FallbackPolicies() {
    }

    /** Drops any uncaught failure of a coroutine in its context. */
    public static final ErrorHandler standard = new DropHandler();

    private static final class DropHandler extends AbstractElement implements ErrorHandler {
        DropHandler() {
            super(AdjustmentMode.KEY);
        }

        @Override
        public void handleError(CoroutineContext context, Throwable exception) {
        }
    }
}
