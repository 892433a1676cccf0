package unnamed;

import java.io.IOException;

/**
 * Called at checkpoints while a large JSON value is streamed out (every value and every 8192
 * characters of a string): it may flush the output, or throw to stop a cancelled export.
 */
public interface Flusher {
    void checkpoint() throws IOException;
}
