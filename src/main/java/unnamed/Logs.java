package unnamed;

import java.util.logging.Logger;

/** The java.util.logging logger of the IO layer (sockets, timeouts). */
public final class Logs {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    private Logs() {
    }
}
