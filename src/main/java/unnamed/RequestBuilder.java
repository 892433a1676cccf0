package unnamed;

/** Builds an HttpRequest: GET unless a method with a body is chosen. */
public final class RequestBuilder {
    private String url;
    private String method = "GET";
    private byte[] body;
    private String contentType;
    private final HeadersBuilder headers;

    /** expectedHeaders sizes the header list. */
    public RequestBuilder(int expectedHeaders) {
        this.headers = new HeadersBuilder(expectedHeaders);
    }

    /** Sets the URL; only http and https (also as ws and wss) are accepted. */
    public RequestBuilder url(String url) {
        String trimmed = url.trim();
        if (trimmed.regionMatches(true, 0, "ws:", 0, 3)) {
            trimmed = "http:" + trimmed.substring(3);
        } else if (trimmed.regionMatches(true, 0, "wss:", 0, 4)) {
            trimmed = "https:" + trimmed.substring(4);
        }
        String lower = trimmed.toLowerCase(java.util.Locale.ROOT);
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was: " + url);
        }
        this.url = trimmed;
        return this;
    }

    /** Sets a header, replacing any of the same name. */
    public RequestBuilder header(String name, String value) {
        headers.set(name, value);
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        headers.add(name, value);
        return this;
    }

    public RequestBuilder method(String method, byte[] body, String contentType) {
        this.method = method;
        this.body = body;
        this.contentType = contentType;
        return this;
    }

    public HttpRequest build() {
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        return new HttpRequest(url, method, headers.build(), body, contentType);
    }
}
