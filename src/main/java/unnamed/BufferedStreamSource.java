package unnamed;

import java.io.EOFException;
import java.io.IOException;

/** A source read through a buffer: reads pull from upstream in 8192-byte steps into buffer. */
public final class BufferedStreamSource implements BufferedSource, ReadableSource {
    public final ReadableSource upstream;
    /** The same source as upstream. */
    public final ReadableSource source;
    public final SegmentedByteBuffer buffer = new SegmentedByteBuffer();
    public boolean closed;

    public BufferedStreamSource(ReadableSource upstream) {
        this.upstream = upstream;
        this.source = upstream;
    }

    /** True when the buffer is empty and upstream has nothing more. */
    public boolean exhausted() throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        return buffer.exhausted() && upstream.read(buffer, 8192L) == -1L;
    }

    /** Whether byteCount bytes are buffered, reading upstream as needed. */
    public boolean request(long byteCount) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        while (buffer.size < byteCount) {
            if (upstream.read(buffer, 8192L) == -1L) {
                return false;
            }
        }
        return true;
    }

    public void skip(long byteCount) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        while (byteCount > 0) {
            if (buffer.size == 0 && upstream.read(buffer, 8192L) == -1L) {
                throw new EOFException();
            }
            long toSkip = Math.min(byteCount, buffer.size);
            buffer.skip(toSkip);
            byteCount -= toSkip;
        }
    }

    @Override
    public long read(SegmentedByteBuffer sink, long byteCount) {
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (buffer.size == 0 && upstream.read(buffer, 8192L) == -1L) {
            return -1L;
        }
        return buffer.read(sink, Math.min(byteCount, buffer.size));
    }

    @Override
    public String readUtf8LineStrict(long limit) throws EOFException {
        if (limit < 0) {
            throw new IllegalArgumentException("limit < 0: " + limit);
        }
        long scanLength = limit == Long.MAX_VALUE ? Long.MAX_VALUE : limit + 1;
        long from = 0;
        while (true) {
            long newline = buffer.indexOf((byte) '\n', from);
            if (newline != -1) {
                break;
            }
            if (buffer.size > scanLength) {
                break;
            }
            from = buffer.size;
            if (upstream.read(buffer, 8192L) == -1L) {
                break;
            }
        }
        return buffer.readUtf8LineStrict(limit);
    }

    /** Reads this source as an InputStream. */
    public SourceInputStream inputStream() {
        return new SourceInputStream(this, 1);
    }

    @Override
    public Timeout timeout() {
        return upstream.timeout();
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        upstream.close();
        buffer.clear();
    }

    @Override
    public String toString() {
        return "buffer(" + upstream + ")";
    }
}
