package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** A source reading a file from a position on, through its own open handle. */
public final class RecordHandle implements ReadableSource, CloseableByteSource {
    private final RandomAccessFile file;
    private final Timeout timeout = new Timeout();
    public long position;
    private boolean closed;

    public RecordHandle(File file, long position) throws IOException {
        this.file = new RandomAccessFile(file, "r");
        this.position = position;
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
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (byteCount == 0) {
            return 0;
        }
        timeout.checkNotTimedOut();
        ByteSegment tail = sink.writableSegment(1);
        int max = (int) Math.min(byteCount, 8192 - tail.limit);
        file.seek(position);
        int read = file.read(tail.bytes, tail.limit, max);
        if (read <= 0) {
            if (tail.pos == tail.limit) {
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
        position += read;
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
        if (!closed) {
            closed = true;
            file.close();
        }
    }
}
