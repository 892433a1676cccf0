package unnamed;

import java.io.IOException;

/** A stream reset by the peer or locally; code is the 1-based error code (8 REFUSED_STREAM, 9 CANCEL). */
public final class StreamFailure extends IOException {
    public final int code;

    public StreamFailure(int code) {
        super("stream was reset: " + code);
        this.code = code;
    }
}
