package unnamed;

/** A response whose headers were read, before its body: status, headers, and the exchange owning it. */
public final class ConnectionHandle {
    public final int code;
    public final String message;
    public final Headers headers;
    /** The exchange the response belongs to; set by the exchange. */
    public Object owner;

    public ConnectionHandle(int code, String message, Headers headers) {
        this.code = code;
        this.message = message;
        this.headers = headers;
    }
}
