package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;

/**
 * Reads HTTP/2 frames from a connection's source and applies them to the connection: data to its
 * stream, window updates, resets, pings (answered), settings (acknowledged) and GOAWAY.
 */
public final class FrameReader implements Closeable {
    public final BufferedStreamSource source;
    public final Http2Connection connection;

    public FrameReader(BufferedStreamSource source, Http2Connection connection) {
        this.source = source;
        this.connection = connection;
    }

    /**
     * Reads and applies one frame; false at the end of input or after GOAWAY. With
     * requireSettings the frame must be the peer's SETTINGS (the connection preface). handler is
     * the reading task, told nothing more than through the connection.
     */
    public boolean nextFrame(boolean requireSettings, Object handler) throws IOException {
        if (!source.request(9)) {
            if (requireSettings) {
                throw new EOFException("connection preface missing");
            }
            return false;
        }
        SegmentedByteBuffer buffer = source.buffer;
        int length = (buffer.readByte() & 0xff) << 16 | (buffer.readByte() & 0xff) << 8 | (buffer.readByte() & 0xff);
        int type = buffer.readByte() & 0xff;
        int flags = buffer.readByte() & 0xff;
        int streamId = readInt(buffer) & 0x7fffffff;
        if (requireSettings && type != Http2Connection.FrameWriter.TYPE_SETTINGS) {
            throw new IOException("Expected a SETTINGS frame but was " + type);
        }
        if (!source.request(length)) {
            throw new EOFException("frame payload cut short");
        }
        switch (type) {
            case Http2Connection.FrameWriter.TYPE_DATA: {
                int padding = (flags & 0x8) != 0 ? buffer.readByte() & 0xff : 0;
                int dataLength = length - ((flags & 0x8) != 0 ? 1 : 0) - padding;
                Target stream = connection.stream(streamId);
                if (stream == null) {
                    buffer.skip(dataLength);
                    connection.ledger.clearRange(streamId, 3);
                } else {
                    stream.receiveData(buffer, dataLength, (flags & 1) != 0);
                }
                buffer.skip(padding);
                if (dataLength > 0) {
                    connection.writer.windowUpdate(0, dataLength);
                }
                return true;
            }
            case Http2Connection.FrameWriter.TYPE_RST_STREAM: {
                int code = readInt(buffer) + 1;
                Target stream = connection.stream(streamId);
                if (stream != null) {
                    stream.receiveReset(code);
                }
                return true;
            }
            case Http2Connection.FrameWriter.TYPE_SETTINGS: {
                if ((flags & Http2Connection.FrameWriter.FLAG_ACK) == 0) {
                    for (int read = 0; read + 6 <= length; read += 6) {
                        int id = ((buffer.readByte() & 0xff) << 8) | (buffer.readByte() & 0xff);
                        int value = readInt(buffer);
                        if (id == 4) {
                            connection.initialWindowSize = value & 0xffffffffL;
                        } else if (id == 5) {
                            connection.writer.maxFrameSize = value;
                        }
                    }
                    connection.writer.settingsAck();
                } else {
                    buffer.skip(length);
                }
                return true;
            }
            case Http2Connection.FrameWriter.TYPE_PING: {
                int payload1 = readInt(buffer);
                int payload2 = readInt(buffer);
                if ((flags & Http2Connection.FrameWriter.FLAG_ACK) == 0) {
                    connection.ledger.markRange(payload1, payload2, true);
                }
                return true;
            }
            case Http2Connection.FrameWriter.TYPE_GOAWAY:
                buffer.skip(length);
                return false;
            case Http2Connection.FrameWriter.TYPE_WINDOW_UPDATE: {
                long increment = readInt(buffer) & 0x7fffffffL;
                if (streamId != 0) {
                    Target stream = connection.stream(streamId);
                    if (stream != null) {
                        stream.addBytesToWriteWindow(increment);
                    }
                }
                return true;
            }
            default:
                // Headers, priority and other frames carry nothing this connection acts on.
                buffer.skip(length);
                return true;
        }
    }

    private static int readInt(SegmentedByteBuffer buffer) {
        return (buffer.readByte() & 0xff) << 24 | (buffer.readByte() & 0xff) << 16 | (buffer.readByte() & 0xff) << 8 | (buffer.readByte() & 0xff);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
