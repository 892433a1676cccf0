/*
 * Declares the calls for a single HTTP exchange: writing request headers, flushing and finishing
 * the request, reading response headers, reading length and trailers, and cancelling.
 */
package unnamed;

import java.io.IOException;

public interface HttpExchange {
    void cancel();

    void finishRequest();

    void flushRequest();

    long contentLength(HttpResponse request);

    ReadableSource openRequestSink(HttpResponse request);

    Headers trailers();

    /**
     * This is the only method here that declares the checked IOException.
     */
    void writeRequestHeaders(FontHost request) throws IOException;

    Connection readResponseHeaders(boolean expectContinue);
}
