package unnamed;

/**
 * The state of a coroutine or continuation that completed with an exception (kotlinx's
 * CompletedExceptionally): capture is the exception, handled whether someone has dealt with it.
 */
public class ValueWrapper {
    public final Throwable capture;
    public volatile boolean handled;

    public ValueWrapper(Throwable capture, boolean handled) {
        this.capture = capture;
        this.handled = handled;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '[' + this.capture + ']';
    }
}
