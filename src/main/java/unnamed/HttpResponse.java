package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** An HTTP response: status, headers and body; closing it releases the connection. */
public final class HttpResponse implements Closeable {
    public final HttpRequest request;
    public final int code;
    public final String message;
    public final Headers headers;
    /** Null for responses without a body stream. */
    public final HttpBody body;
    private final Runnable onClose;
    private boolean closed;

    public HttpResponse(HttpRequest request, int code, String message, Headers headers, HttpBody body, Runnable onClose) {
        this.request = request;
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
        this.onClose = onClose;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public String header(String name) {
        return headers.get(name);
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        try {
            if (body != null) {
                body.close();
            }
        } finally {
            if (onClose != null) {
                onClose.run();
            }
        }
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", message=" + message + ", url=" + request.url + "}";
    }
}
