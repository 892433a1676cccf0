package unnamed;

/**
 * The state of a continuation or job that finished with an exception (kotlinx's
 * CompletedExceptionally) under the name the dispatched continuations use: capture is the
 * exception, the same as {@link CompletedExceptionally#cause}.
 */
public class ValueWrapper extends CompletedExceptionally {
    public final Throwable capture;

    public ValueWrapper(Throwable capture, boolean handled) {
        super(capture, handled);
        this.capture = capture;
    }
}
