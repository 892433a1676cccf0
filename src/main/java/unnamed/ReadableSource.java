package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** A stream of bytes: reads up to byteCount bytes into a buffer, or -1 at the end. */
public interface ReadableSource extends Closeable {
    long read(LogRecord2 sink, long byteCount) throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
