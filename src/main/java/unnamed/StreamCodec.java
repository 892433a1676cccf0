package unnamed;

import java.io.IOException;

/** One exchange's transport: reads the response headers and tells the connection it runs on. */
public interface StreamCodec {
    /** The response headers; null for an interim 100 response when expectContinue is set. */
    ConnectionHandle readResponseHeaders(boolean expectContinue) throws IOException;

    /** The connection the exchange runs on. */
    ConnectionRecord trailers();
}
