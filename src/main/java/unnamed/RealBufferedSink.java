/*
 * Buffers bytes in a SegmentedByteBuffer and forwards them to a LogWriter: every write appends to
 * the buffer, then emitCompleteSegments hands on all bytes except a partly filled tail segment.
 * flush and close forward everything buffered, close then closes the LogWriter, and after close
 * each write or flush goes to Logger.error instead of the buffer.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class RealBufferedSink implements ByteSink {
    public final SegmentedByteBuffer buffer;
    /**
     * Set only by close in this class; once set, writes return null (0 for write(ByteBuffer))
     * rather than this.
     */
    public boolean closed;
    public final LogWriter sink;

    public RealBufferedSink(LogWriter logWriter) {
        logWriter.getClass();
        this.sink = logWriter;
        this.buffer = new SegmentedByteBuffer();
    }

    public final ByteSink emitCompleteSegments() {
        if (this.closed) {
            Logger.error("closed");
            return null;
        }
        SegmentedByteBuffer buffer = this.buffer;
        long length = buffer.size;
        if (length == 0) {
            length = 0;
        } else {
            ByteSegment head = buffer.head;
            head.getClass();
            // head.prev is the last segment, the one still being filled.
            ByteSegment segment = head.prev;
            segment.getClass();
            int limit = segment.limit;
            // a partially filled writable segment is kept in the buffer
            if (limit < 8192 && segment.owner) {
                // Example: 20000 buffered bytes with an owned tail at pos 0 and limit 3616 emit
                // 16384 and keep 3616; a tail full at limit 8192 is emitted too.
                length -= (long) (limit - segment.pos);
            }
        }
        if (length > 0) {
            this.sink.write2(buffer, length);
        }
        return this;
    }

    @Override
    public final Timeout getEntry() {
        return this.sink.getEntry();
    }

    @Override
    public final void close() {
        try {
            LogWriter logWriter = this.sink;
            // A second close finds closed set and does nothing.
            if (!this.closed) {
                Throwable failure;
                try {
                    SegmentedByteBuffer buffer = this.buffer;
                    long size = buffer.size;
                    if (size > 0) {
                        // Buffered bytes are written before the LogWriter is closed; a write
                        // failure is held so the close still runs.
                        logWriter.write2(buffer, size);
                    }
                    failure = null;
                } catch (Throwable th) {
                    failure = th;
                }
                try {
                    logWriter.close();
                } catch (Throwable th) {
                    // The first failure wins: a close failure is kept only when the write
                    // succeeded, and closed is set before either is rethrown.
                    if (failure == null) {
                        failure = th;
                    }
                }
                this.closed = true;
                if (failure != null) {
                    throw failure;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the caught Throwable as it is, checked or not, without
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void write2(SegmentedByteBuffer source, long byteCount) {
        source.getClass();
        if (this.closed) {
            Logger.error("closed");
        } else {
            this.buffer.write2(source, byteCount);
            emitCompleteSegments();
        }
    }

    @Override
    public final void flush() {
        if (this.closed) {
            Logger.error("closed");
            return;
        }
        SegmentedByteBuffer buffer = this.buffer;
        long size = buffer.size;
        LogWriter logWriter = this.sink;
        if (size > 0) {
            logWriter.write2(buffer, size);
        }
        // Unlike the write methods, flush forwards the whole buffer, partial tail segment
        // included, before flushing the LogWriter.
        logWriter.flush();
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ")";
    }

    @Override
    public final ByteSink writeUtf8(String str) {
        str.getClass();
        if (!this.closed) {
            this.buffer.writeUtf8(str);
            emitCompleteSegments();
            return this;
        }
        Logger.error("closed");
        return null;
    }

    @Override
    public final ByteSink writeBuffer(ByteString byteString) {
        byteString.getClass();
        if (!this.closed) {
            // The whole ByteString is copied into the buffer, then complete segments are forwarded
            // as for any other write.
            byteString.writeTo(this.buffer, byteString.size());
            emitCompleteSegments();
            return this;
        }
        Logger.error("closed");
        return null;
    }

    @Override
    public final int write(ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        if (!this.closed) {
            int written = this.buffer.write(byteBuffer);
            emitCompleteSegments();
            return written;
        }
        Logger.error("closed");
        return 0;
    }

    @Override
    public final ByteSink writeByte(int i) {
        if (!this.closed) {
            this.buffer.writeByte(i);
            emitCompleteSegments();
            return this;
        }
        Logger.error("closed");
        return null;
    }

    @Override
    public final ByteSink writeInt(int i) {
        if (!this.closed) {
            this.buffer.writeInt(i);
            emitCompleteSegments();
            return this;
        }
        Logger.error("closed");
        return null;
    }

    @Override
    public final ByteSink writeShort(int i) {
        if (!this.closed) {
            this.buffer.writeShort(i);
            emitCompleteSegments();
            return this;
        }
        Logger.error("closed");
        return null;
    }

    @Override
    public final ByteSink write(byte[] bytes) {
        if (!this.closed) {
            this.buffer.write(bytes, bytes.length);
            emitCompleteSegments();
            return this;
        }
        Logger.error("closed");
        return null;
    }

    /**
     * The cast to T is erased at runtime, so any Throwable escapes a method that declares none;
     * the RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
