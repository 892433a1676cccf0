package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The final state of a coroutine that failed or was cancelled (kotlinx's CompletedExceptionally):
 * the cause, and whether some handler has already dealt with it.
 */
public class CompletedExceptionally {
    public final Throwable cause;
    private final AtomicBoolean handled;

    public CompletedExceptionally(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = new AtomicBoolean(handled);
    }

    public final boolean isHandled() {
        return handled.get();
    }

    /** Marks the cause handled; true only for the first caller. */
    public final boolean makeHandled() {
        return handled.compareAndSet(false, true);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '[' + cause + ']';
    }
}
