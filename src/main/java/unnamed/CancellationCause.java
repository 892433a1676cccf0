package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Why the runtime cancelled a coroutine, chosen by kind: 0 the remembered coroutine scope left
 * the composition, 1 the composition the effect ran in was disposed.
 */
public final class CancellationCause extends CancellationException {
    public final int kind;

    public CancellationCause(int kind) {
        super(kind == 0 ? "The coroutine scope left the composition" : "The composition was disposed");
        this.kind = kind;
    }

    /** The stack trace is not captured: this cancellation is expected, not an error. */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
