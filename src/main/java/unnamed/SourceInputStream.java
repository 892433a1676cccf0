/*
 * Adapts a byte source to java.io.InputStream and picks its behaviour on each call from
 * sourceType. For the in-memory buffer, reads drain bytes already held and close does nothing. For
 * the buffered source, a read first pulls up to 8192 bytes from upstream when the buffer is empty,
 * and available and both reads call Logger.failCheck once the source is closed.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream view of a source. sourceType 0 reads a SegmentedByteBuffer buffer directly. Any other value
 * reads a BufferedStreamSource and refills its buffer from upstream.
 */
public final class SourceInputStream extends InputStream {
    public final BufferedSource source;
    public final int sourceType;

    public SourceInputStream(BufferedSource source, int sourceType) {
        super();
        this.sourceType = sourceType;
        this.source = source;
    }

    private void ensureOpen() {
    }

    @Override
    public final int available() {
        switch (sourceType) {
            case 0:
                // The buffer size is a long, so it is clamped to Integer.MAX_VALUE; a
                // 3,000,000,000-byte buffer reports 2147483647.
                return (int) Math.min(((SegmentedByteBuffer) source).size, 2147483647L);
            default: {
                BufferedStreamSource realBufferedSource = (BufferedStreamSource) source;
                int available;
                if (!realBufferedSource.closed) {
                    // Counts only bytes already buffered and never pulls from upstream, so 0 does
                    // not mean the end of the stream.
                    available = (int) Math.min(realBufferedSource.buffer.size, 2147483647L);
                } else {
                    Logger.failCheck("closed");
                    // 0 is returned only if failCheck returns.
                    available = 0;
                }
                return available;
            }
        }
    }

    @Override
    public final void close() throws IOException {
        switch (sourceType) {
            case 0:
                break;
            default: {
                ((BufferedStreamSource) source).close();
                break;
            }
        }
    }

    @Override
    public final int read() {
        switch (sourceType) {
            case 0: {
                SegmentedByteBuffer buffer = (SegmentedByteBuffer) source;
                // Masking with 0xFF turns a signed byte such as -1 into 255, so -1 is returned
                // only at the end of data.
                return buffer.size > 0L ? buffer.readByte() & 0xFF : -1;
            }
            default: {
                BufferedStreamSource realBufferedSource = (BufferedStreamSource) source;
                SegmentedByteBuffer buffer = realBufferedSource.buffer;
                int result = -1;
                if (!realBufferedSource.closed) {
                    // Upstream is read only when the buffer is empty, and an upstream result of -1
                    // means it is exhausted, so read returns -1.
                    if (buffer.size != 0L || realBufferedSource.upstream.read(buffer, 8192L) != -1L) {
                        result = buffer.readByte() & 0xFF;
                    }
                } else {
                    Logger.failCheck("closed");
                    // If failCheck returns, a closed stream yields 0 instead of a byte or -1.
                    result = 0;
                }
                return result;
            }
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        switch (sourceType) {
            case 0:
                return ((SegmentedByteBuffer) source).read(bArr, i, i2);
            default: {
                BufferedStreamSource realBufferedSource = (BufferedStreamSource) source;
                SegmentedByteBuffer buffer = realBufferedSource.buffer;
                int result;
                if (!realBufferedSource.closed) {
                    // Offsets are checked against the array before anything is fetched.
                    RangeChecks.checkOffsetAndCount(bArr.length, i, i2);
                    // Refills at most once and only from an empty buffer, so a call may return
                    // fewer than i2 bytes.
                    result = buffer.size == 0L && realBufferedSource.upstream.read(buffer, 8192L) == -1L
                        ? -1
                        : buffer.read(bArr, i, i2);
                } else {
                    Logger.failCheck("closed");
                    result = 0;
                }
                return result;
            }
        }
    }

    @Override
    public final String toString() {
        switch (sourceType) {
            case 0:
                // The concatenation calls the source's own toString.
                return (SegmentedByteBuffer) source + ".inputStream()";
            default: {
                return (BufferedStreamSource) source + ".inputStream()";
            }
        }
    }
}
