/*
 * Guards a delegate continuation with an atomic decision word so that a result is handled once. v
 * forwards to tryResume, which acts on the word's current value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SafeContinuation extends DelegatingContinuation {
    private volatile int _decision$volatile;
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(
            SafeContinuation.class, "_decision$volatile"
    );

    public SafeContinuation(Continuation delegate, CoroutineContext context) {
        super(delegate, context);
    }

    @Override
    public final void v(Object result) {
        tryResume(result);
    }

    @Override
    public final void tryResume(Object result) {
        // At decision 0, the loop swaps in 2 and returns without resuming, and a failed swap
        // re-reads the word. At 1, the intercepted delegate is resumed with the unwrapped result.
        // Any other value logs a warning and drops the result.
        int current;
        do {
            current = decisionUpdater.get(this);
            if (current != 0) {
                if (current != 1) {
                    Logger.warn("Already resumed");
                    return;
                } else {
                    Continuation cont = ContinuationHelpers.intercept(delegate);
                    UiHelpers.resumeWithValue(cont, ConfigUtils.unwrapInlined(result));
                    return;
                }
            }
        } while (!decisionUpdater.compareAndSet(this, 0, 2));
    }
}
