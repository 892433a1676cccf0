package unnamed;

import java.io.IOException;

/** The connection is shutting down: no new exchange may start on it. */
public final class IOExceptionSubtype extends IOException {
    public IOExceptionSubtype() {
        super("connection shutdown");
    }
}
