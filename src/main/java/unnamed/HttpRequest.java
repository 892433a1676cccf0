package unnamed;

/** An HTTP request: method, URL, headers and an optional body. */
public final class HttpRequest {
    public final String url;
    public final String method;
    public final Headers headers;
    /** The body bytes, or null. */
    public final byte[] body;
    /** The body's media type, or null. */
    public final String contentType;

    public HttpRequest(String url, String method, Headers headers, byte[] body, String contentType) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.contentType = contentType;
    }

    public String header(String name) {
        return headers.get(name);
    }

    @Override
    public String toString() {
        return "Request{method=" + method + ", url=" + url + "}";
    }
}
