package unnamed;

/**
 * A model request that failed: errorKind 1 HTTP status outside 2xx, 2 empty answer, 3 too long,
 * 4 malformed, 5 incomplete (CommonUtils.errorKindOrNull names them); statusCode is the HTTP
 * status (0 or less when there was none) and code the index the failure was found at.
 */
public final class HttpTranslationException extends Exception {
    public final int errorKind;
    public final int statusCode;
    /** The same as statusCode. */
    public final int httpStatus;
    public final int code;

    public HttpTranslationException(int errorKind, int statusCode, int code) {
        super("model request failed: " + CommonUtils.errorKindOrNull(errorKind) + (statusCode > 0 ? " HTTP " + statusCode : ""));
        this.errorKind = errorKind;
        this.statusCode = statusCode;
        this.httpStatus = statusCode;
        this.code = code;
    }
}
