package unnamed;

import java.io.IOException;

/**
 * The message is always fixed. reason, statusCode and retryable carry the details for callers.
 */
public final class MediaTransferException extends IOException {
    public final boolean retryable;
    public final int reason;
    public final int statusCode;
    /** The reason (1 URL rejected ... 10 client isolation) and the HTTP status, as the download summary reads them. */
    public final int errorCode;
    public final int attempt;

    public MediaTransferException(int reason, Exception cause, boolean retryable, int statusCode) {
        super("Media transfer failed", cause);
        this.retryable = retryable;
        this.reason = reason;
        this.statusCode = statusCode;
        this.errorCode = reason;
        this.attempt = statusCode;
    }
}
