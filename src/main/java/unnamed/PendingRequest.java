package unnamed;

import java.net.HttpURLConnection;
import java.util.concurrent.CancellationException;

/**
 * An HTTP request in flight: the executor puts its open connection here, and cancel (from a
 * CancellationSignal or a caller) marks it cancelled and disconnects that connection, so a blocked
 * read or write fails at once.
 */
public final class PendingRequest {
    public volatile HttpURLConnection connection;
    public volatile boolean cancelled;
    public volatile Throwable cause;

    /** Cancels once; cause may be null (a plain cancellation). */
    public final void cancel(Throwable cause) {
        HttpURLConnection open;
        synchronized (this) {
            if (cancelled) return;
            cancelled = true;
            this.cause = cause != null ? cause : new CancellationException("Request cancelled");
            open = connection;
        }
        if (open != null) {
            try {
                open.disconnect();
            } catch (RuntimeException ignored) {
                // The connection may already be closed.
            }
        }
    }
}
