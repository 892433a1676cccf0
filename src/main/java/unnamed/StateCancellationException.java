package unnamed;

import java.util.concurrent.CancellationException;

public final class StateCancellationException extends CancellationException {
    /**
     * The field is transient, so the state is lost if the exception is serialized.
     */
    public final transient TimeoutRunnable state;

    public StateCancellationException(String str, TimeoutRunnable timeoutRunnable) {
        super(str);
        this.state = timeoutRunnable;
    }
}
