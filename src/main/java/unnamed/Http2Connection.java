package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * One HTTP/2 connection: its streams (Target), the frame writer shared by them (writer, also
 * named ledger by its tasks), the pushed streams still pending, and closing with error codes.
 * Error codes are HTTP/2's plus one: 1 NO_ERROR, 2 PROTOCOL_ERROR, 3 INTERNAL_ERROR, 8 REFUSED_STREAM, 9 CANCEL.
 */
public final class Http2Connection {
    public final boolean client;
    public final FrameWriter writer;
    /** The same writer as writer. */
    public final FrameWriter ledger;
    /** Where pushed streams would go; this connection refuses pushes. */
    public final LayoutConstants layout = new LayoutConstants(0);
    /** Ids of pushed streams not yet handled. */
    public final Set pending = new LinkedHashSet();
    public final Map<Integer, Target> streams = new LinkedHashMap<>();
    public final LogWriter sink;
    /** The peer's initial stream window. */
    public long initialWindowSize = 65535L;
    public boolean closed;
    public IOException failure;

    public Http2Connection(LogWriter sink, boolean client) {
        this.sink = sink;
        this.client = client;
        this.writer = new FrameWriter(sink);
        this.ledger = writer;
    }

    /** A new stream of this connection with the given id. */
    public synchronized Target newStream(int streamId) throws IOException {
        if (closed) {
            throw new IOException("connection closed");
        }
        Target stream = new Target(this, streamId, initialWindowSize);
        streams.put(streamId, stream);
        return stream;
    }

    public synchronized Target stream(int streamId) {
        return streams.get(streamId);
    }

    synchronized void removeStream(int streamId) {
        streams.remove(streamId);
    }

    /** Fails the connection: closes it with codes 2, 2. */
    public void reportError(int connectionCode, int streamCode, IOException cause) {
        close(connectionCode, streamCode, cause);
    }

    /**
     * Closes the connection once: sends GOAWAY with connectionCode, fails every stream with
     * streamCode and closes the sink.
     */
    public void close(int connectionCode, int streamCode, IOException cause) {
        ArrayList<Target> open;
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            failure = cause;
            open = new ArrayList<>(streams.values());
            streams.clear();
        }
        try {
            writer.goAway(connectionCode);
        } catch (RuntimeException ignored) {
        }
        for (Target stream : open) {
            stream.receiveReset(streamCode);
        }
        try {
            writer.close();
        } catch (RuntimeException ignored) {
        }
    }

    /** Writes HTTP/2 frames to a sink; every write holds the writer's lock. */
    public static final class FrameWriter {
        public static final int TYPE_DATA = 0;
        public static final int TYPE_SETTINGS = 4;
        public static final int TYPE_RST_STREAM = 3;
        public static final int TYPE_PING = 6;
        public static final int TYPE_GOAWAY = 7;
        public static final int TYPE_WINDOW_UPDATE = 8;
        public static final int FLAG_END_STREAM = 1;
        public static final int FLAG_ACK = 1;

        private final LogWriter sink;
        private final SegmentedByteBuffer frame = new SegmentedByteBuffer();
        public int maxFrameSize = 16384;
        public int lastGoodStreamId;
        private boolean closed;

        public FrameWriter(LogWriter sink) {
            this.sink = sink;
        }

        private void header(int streamId, int length, int type, int flags) {
            if (closed) {
                throw new IllegalStateException("closed");
            }
            frame.writeByte((length >>> 16) & 0xff);
            frame.writeByte((length >>> 8) & 0xff);
            frame.writeByte(length & 0xff);
            frame.writeByte(type);
            frame.writeByte(flags);
            frame.writeInt(streamId & 0x7fffffff);
        }

        private void emit() {
            sink.write2(frame, frame.size);
        }

        /** DATA frames of byteCount bytes of source, split by the frame size limit. */
        public synchronized void writeData(int streamId, boolean outFinished, SegmentedByteBuffer source, long byteCount) {
            if (byteCount == 0L) {
                header(streamId, 0, TYPE_DATA, outFinished ? FLAG_END_STREAM : 0);
                emit();
                return;
            }
            while (byteCount > 0L) {
                int length = (int) Math.min(byteCount, maxFrameSize);
                byteCount -= length;
                header(streamId, length, TYPE_DATA, outFinished && byteCount == 0L ? FLAG_END_STREAM : 0);
                frame.write(source, length);
                emit();
            }
        }

        /** WINDOW_UPDATE: the peer may send increment more bytes on the stream (0: the connection). */
        public synchronized void windowUpdate(int streamId, long increment) throws IOException {
            if (increment == 0L || increment > 0x7fffffffL) {
                throw new IOException("windowSizeIncrement out of range: " + increment);
            }
            header(streamId, 4, TYPE_WINDOW_UPDATE, 0);
            frame.writeInt((int) increment);
            emit();
        }

        /** PING with two payload words; ack answers the peer's ping. */
        public synchronized void markRange(int payload1, int payload2, boolean ack) {
            header(0, 8, TYPE_PING, ack ? FLAG_ACK : 0);
            frame.writeInt(payload1);
            frame.writeInt(payload2);
            emit();
        }

        /** RST_STREAM of streamId with errorCode (1-based, see Http2Connection). */
        public synchronized void clearRange(int streamId, int errorCode) {
            header(streamId, 4, TYPE_RST_STREAM, 0);
            frame.writeInt(errorCode - 1);
            emit();
        }

        /** Acknowledges the peer's settings. */
        public synchronized void settingsAck() {
            header(0, 0, TYPE_SETTINGS, FLAG_ACK);
            emit();
        }

        /** GOAWAY with the last stream id seen and errorCode (1-based). */
        public synchronized void goAway(int errorCode) {
            if (closed) {
                return;
            }
            header(0, 8, TYPE_GOAWAY, 0);
            frame.writeInt(lastGoodStreamId);
            frame.writeInt(errorCode - 1);
            emit();
            sink.flush();
        }

        public synchronized void flush() {
            if (!closed) {
                sink.flush();
            }
        }

        public synchronized void close() {
            closed = true;
            sink.close();
        }
    }
}
