package unnamed;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A byte buffer made of a ring of segments (head is the oldest): bytes written go to the tail and
 * reads take from the head. Whole segments move between buffers without copying.
 */
public final class SegmentedByteBuffer implements BufferedSource, ReadableSource, CloseableByteSource {
    private static final int SEGMENT_SIZE = 8192;

    public ByteSegment head;
    public long size;

    /** The tail segment with room for at least minimumCapacity bytes, appended when needed. */
    public ByteSegment writableSegment(int minimumCapacity) {
        if (minimumCapacity < 1 || minimumCapacity > SEGMENT_SIZE) {
            throw new IllegalArgumentException("unexpected capacity");
        }
        if (head == null) {
            ByteSegment segment = newSegment();
            segment.next = segment;
            segment.prev = segment;
            head = segment;
            return segment;
        }
        ByteSegment tail = head.prev;
        if (tail.limit + minimumCapacity > SEGMENT_SIZE || !tail.owner || tail.shared || tail.bytes.length != SEGMENT_SIZE) {
            ByteSegment segment = newSegment();
            head.insertBefore(segment);
            return segment;
        }
        return tail;
    }

    private static ByteSegment newSegment() {
        ByteSegment segment = BufferPool.obtain();
        if (!segment.owner || segment.bytes.length != SEGMENT_SIZE) {
            return new ByteSegment();
        }
        segment.pos = 0;
        segment.limit = 0;
        return segment;
    }

    /** Drops the head segment once it is read out. */
    private void popHeadIfEmpty() {
        ByteSegment segment = head;
        if (segment != null && segment.pos == segment.limit) {
            ByteSegment next = segment.next == segment ? null : segment.next;
            segment.unlink();
            head = next;
            BufferPool.recycle(segment);
        }
    }

    public boolean exhausted() {
        return size == 0;
    }

    public byte readByte() {
        if (size == 0) {
            throw new IllegalStateException("size == 0");
        }
        ByteSegment segment = head;
        byte b = segment.bytes[segment.pos++];
        size--;
        popHeadIfEmpty();
        return b;
    }

    /** Copies up to byteCount bytes into sink; -1 when this buffer is empty. */
    public int read(byte[] sink, int offset, int byteCount) {
        RangeChecks.checkOffsetAndCount(sink.length, offset, byteCount);
        ByteSegment segment = head;
        if (segment == null || size == 0) {
            return -1;
        }
        int toCopy = Math.min(byteCount, segment.limit - segment.pos);
        System.arraycopy(segment.bytes, segment.pos, sink, offset, toCopy);
        segment.pos += toCopy;
        size -= toCopy;
        popHeadIfEmpty();
        return toCopy;
    }

    /** Moves up to byteCount bytes into sink; -1 when this buffer is empty. */
    @Override
    public long read(SegmentedByteBuffer sink, long byteCount) {
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (size == 0) {
            return -1;
        }
        long count = Math.min(byteCount, size);
        sink.write(this, count);
        return count;
    }

    public void skip(long byteCount) throws EOFException {
        while (byteCount > 0) {
            ByteSegment segment = head;
            if (segment == null) {
                throw new EOFException();
            }
            int toSkip = (int) Math.min(byteCount, segment.limit - segment.pos);
            segment.pos += toSkip;
            size -= toSkip;
            byteCount -= toSkip;
            popHeadIfEmpty();
        }
    }

    /** Index of the first b at or after fromIndex, or -1. */
    public long indexOf(byte b, long fromIndex) {
        long offset = 0;
        ByteSegment segment = head;
        if (segment == null) {
            return -1;
        }
        do {
            for (int i = segment.pos; i < segment.limit; i++, offset++) {
                if (offset >= fromIndex && segment.bytes[i] == b) {
                    return offset;
                }
            }
            segment = segment.next;
        } while (segment != head);
        return -1;
    }

    /** The byte at index, without consuming it. */
    public byte getByte(long index) {
        RangeChecks.checkOffsetAndCount(size, index, 1);
        ByteSegment segment = head;
        while (index >= segment.limit - segment.pos) {
            index -= segment.limit - segment.pos;
            segment = segment.next;
        }
        return segment.bytes[(int) (segment.pos + index)];
    }

    public byte[] readByteArray(long byteCount) throws EOFException {
        if (byteCount < 0 || byteCount > Integer.MAX_VALUE || byteCount > size) {
            throw new EOFException();
        }
        byte[] result = new byte[(int) byteCount];
        int offset = 0;
        while (offset < result.length) {
            offset += read(result, offset, result.length - offset);
        }
        return result;
    }

    public String readUtf8(long byteCount) throws EOFException {
        return new String(readByteArray(byteCount), StandardCharsets.UTF_8);
    }

    /**
     * Reads a line ending in LF or CRLF (the ending is dropped). Fails with EOFException when no
     * line feed comes within limit bytes or the buffer ends first.
     */
    @Override
    public String readUtf8LineStrict(long limit) throws EOFException {
        if (limit < 0) {
            throw new IllegalArgumentException("limit < 0: " + limit);
        }
        long scanLength = limit == Long.MAX_VALUE ? Long.MAX_VALUE : limit + 1;
        long newline = indexOf((byte) '\n', 0);
        if (newline != -1 && newline < scanLength) {
            return readLine(newline);
        }
        if (scanLength < size && getByte(scanLength - 1) == '\r' && getByte(scanLength) == '\n') {
            return readLine(scanLength);
        }
        throw new EOFException("\\n not found: limit=" + Math.min(size, limit) + " size=" + size);
    }

    private String readLine(long newline) throws EOFException {
        if (newline > 0 && getByte(newline - 1) == '\r') {
            String line = readUtf8(newline - 1);
            skip(2);
            return line;
        }
        String line = readUtf8(newline);
        skip(1);
        return line;
    }

    /** Moves byteCount bytes from the head of source to the tail of this buffer. */
    public void write(SegmentedByteBuffer source, long byteCount) {
        if (source == this) {
            throw new IllegalArgumentException("source == this");
        }
        RangeChecks.checkOffsetAndCount(source.size, 0, byteCount);
        while (byteCount > 0) {
            ByteSegment segment = source.head;
            int available = segment.limit - segment.pos;
            if (byteCount >= available) {
                // The whole segment moves over.
                ByteSegment next = segment.next == segment ? null : segment.next;
                segment.unlink();
                source.head = next;
                if (head == null) {
                    segment.next = segment;
                    segment.prev = segment;
                    head = segment;
                } else {
                    head.insertBefore(segment);
                }
                source.size -= available;
                size += available;
                byteCount -= available;
            } else {
                int count = (int) byteCount;
                write(segment.bytes, segment.pos, count);
                segment.pos += count;
                source.size -= count;
                byteCount = 0;
            }
        }
    }

    /** The same as write(source, byteCount). */
    public void write2(SegmentedByteBuffer source, long byteCount) {
        write(source, byteCount);
    }

    /** Moves all of source into this buffer. */
    public SegmentedByteBuffer writeBuffer(SegmentedByteBuffer source) {
        write(source, source.size);
        return this;
    }

    public SegmentedByteBuffer write(byte[] source, int offset, int byteCount) {
        RangeChecks.checkOffsetAndCount(source.length, offset, byteCount);
        int end = offset + byteCount;
        while (offset < end) {
            ByteSegment tail = writableSegment(1);
            int toCopy = Math.min(end - offset, SEGMENT_SIZE - tail.limit);
            System.arraycopy(source, offset, tail.bytes, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return this;
    }

    /** Writes the first byteCount bytes of source. */
    public SegmentedByteBuffer write(byte[] source, int byteCount) {
        return write(source, 0, byteCount);
    }

    /** Writes what remains of source; returns the count. */
    public int write(ByteBuffer source) {
        int byteCount = source.remaining();
        int remaining = byteCount;
        while (remaining > 0) {
            ByteSegment tail = writableSegment(1);
            int toCopy = Math.min(remaining, SEGMENT_SIZE - tail.limit);
            source.get(tail.bytes, tail.limit, toCopy);
            remaining -= toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return byteCount;
    }

    public SegmentedByteBuffer writeUtf8(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        return write(bytes, 0, bytes.length);
    }

    public SegmentedByteBuffer writeByte(int b) {
        ByteSegment tail = writableSegment(1);
        tail.bytes[tail.limit++] = (byte) b;
        size += 1;
        return this;
    }

    public SegmentedByteBuffer writeShort(int s) {
        ByteSegment tail = writableSegment(2);
        byte[] data = tail.bytes;
        data[tail.limit++] = (byte) (s >>> 8);
        data[tail.limit++] = (byte) s;
        size += 2;
        return this;
    }

    public SegmentedByteBuffer writeInt(int i) {
        ByteSegment tail = writableSegment(4);
        byte[] data = tail.bytes;
        data[tail.limit++] = (byte) (i >>> 24);
        data[tail.limit++] = (byte) (i >>> 16);
        data[tail.limit++] = (byte) (i >>> 8);
        data[tail.limit++] = (byte) i;
        size += 4;
        return this;
    }

    /** Drops all bytes. */
    public void clear() {
        try {
            skip(size);
        } catch (EOFException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    /** A buffer holds no resources: closing does nothing. */
    @Override
    public void close() {
    }

    @Override
    public String toString() {
        if (size == 0) {
            return "[size=0]";
        }
        byte[] copy = new byte[(int) Math.min(size, 64)];
        ByteSegment segment = head;
        int offset = 0;
        while (offset < copy.length) {
            int count = Math.min(copy.length - offset, segment.limit - segment.pos);
            System.arraycopy(segment.bytes, segment.pos, copy, offset, count);
            offset += count;
            segment = segment.next;
        }
        return size <= 64 ? new ByteString(copy).toString() : "[size=" + size + " " + new ByteString(copy).hex() + "…]";
    }
}
