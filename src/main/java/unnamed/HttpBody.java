package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** A response body: its length and type as declared, read once through source(). */
public final class HttpBody {
    private final long contentLength;
    private final String contentType;
    private final BufferedStreamSource source;

    public HttpBody(long contentLength, String contentType, InputStream stream) {
        this.contentLength = contentLength;
        this.contentType = contentType;
        this.source = new BufferedStreamSource(new StreamSource(stream));
    }

    /** The declared length, or -1 when unknown. */
    public long contentLength() {
        return contentLength;
    }

    public String contentType() {
        return contentType;
    }

    public BufferedStreamSource source() {
        return source;
    }

    public void close() throws IOException {
        source.close();
    }

    /** An InputStream as a source of bytes. */
    static final class StreamSource implements ReadableSource {
        private final InputStream stream;
        private final Timeout timeout = new Timeout();

        StreamSource(InputStream stream) {
            this.stream = stream;
        }

        @Override
        public long read(SegmentedByteBuffer sink, long byteCount) {
            try {
                return readOrThrow(sink, byteCount);
            } catch (IOException e) {
                throw sneaky(e);
            }
        }

        private long readOrThrow(SegmentedByteBuffer sink, long byteCount) throws IOException {
            if (byteCount == 0) {
                return 0;
            }
            timeout.checkNotTimedOut();
            ByteSegment tail = sink.writableSegment(1);
            int max = (int) Math.min(byteCount, 8192 - tail.limit);
            int read = stream.read(tail.bytes, tail.limit, max);
            if (read == -1) {
                if (tail.pos == tail.limit) {
                    // The segment taken for this read stays unused: give it back.
                    ByteSegment next = tail.next == tail ? null : tail.next;
                    tail.unlink();
                    if (sink.head == tail) {
                        sink.head = next;
                    }
                    BufferPool.recycle(tail);
                }
                return -1;
            }
            tail.limit += read;
            sink.size += read;
            return read;
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
            throw (T) t;
        }

        @Override
        public Timeout timeout() {
            return timeout;
        }

        @Override
        public void close() throws IOException {
            stream.close();
        }

        @Override
        public String toString() {
            return "source(" + stream + ")";
        }
    }
}
