package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * A stream of bytes: reads up to byteCount bytes into a buffer, or -1 at the end. IO failures of
 * read are thrown unchecked (undeclared), as the stream callers expect.
 */
public interface ReadableSource extends Closeable {
    long read(SegmentedByteBuffer sink, long byteCount);

    Timeout timeout();

    @Override
    void close() throws IOException;
}
