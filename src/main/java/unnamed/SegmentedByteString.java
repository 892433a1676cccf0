package unnamed;

/**
 * segmentEnds holds 2n ints: the first n are cumulative end offsets, and the last n are start
 * positions inside each segment array. Two segments of 2 and 4 bytes starting at 3 and 0 give [2,
 * 6, 3, 0], size 6.
 */
public final class SegmentedByteString extends ByteString {
    @Override
    public final int size() {
        // Needs at least one segment.
        return this.segmentEnds[this.segments.length - 1];
    }

    @Override
    public final String toBase64() {
        return new ByteString(copyToByteArray()).toBase64();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof ByteString) {
                ByteString other = (ByteString) obj;
                if (other.size() == this.size()) {
                    if (((ByteString) this).startsWith(other, this.size())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final byte[] toByteArray() {
        return copyToByteArray();
    }

    @Override
    public final byte getByte(int pos) {
        OffsetChecks.checkOffsetAndCount((long)(segmentEnds[segments.length - 1]), pos, 1L);

        // Index of the segment whose range covers pos. With ends [2, 6] and starts [3, 0], pos 4
        // reads segments[1][2].
        int segment = ConfirmDialog.segment(this, pos);

        return segments[segment][pos - (segment == 0 ? 0 : segmentEnds[segment - 1]) + segmentEnds[segment + segments.length]];
    }

    @Override
    public final int hashCode() {
        int cached = ((ByteString) this).cachedHashCode;
        // 0 means not yet computed, so content that hashes to 0 is rehashed on every call.
        if (cached != 0) {
            return cached;
        }
        byte[][] segmentArray = this.segments;
        int length = segmentArray.length;
        // Same result as hashing the flattened bytes: start at 1, then hash = 31 * hash + b.
        int hash = 1;
        int index = 0;
        int previousEnd = 0;
        while (index < length) {
            int[] ends = this.segmentEnds;
            int segmentPos = ends[length + index];
            int segmentEnd = ends[index];
            byte[] bytes = segmentArray[index];
            int segmentSize = segmentEnd - previousEnd;
            for (int pos = segmentPos; pos < segmentPos + segmentSize; pos++) {
                hash = (hash * 31) + bytes[pos];
            }
            index++;
            previousEnd = segmentEnd;
        }
        ((ByteString) this).cachedHashCode = hash;

        return hash;
    }

    @Override
    public final boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        other.getClass();
        // Out-of-range arguments return false instead of throwing.
        if (offset < 0 || offset > size() - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        int end = byteCount + offset;
        int segment = ConfirmDialog.segment(this, offset);

        while (offset < end) {
            int[] ends = segmentEnds;

            int start = segment == 0 ? 0 : ends[segment - 1];
            int segmentSize = ends[segment] - start;
            int segmentPos = ends[segments.length + segment];

            // Takes the bytes up to the end of this segment or the end of the range, whichever
            // comes first.
            int count = ((segmentSize + start) < end ? (segmentSize + start) : end) - offset;
            int pos = offset - start + segmentPos;
            byte[] bytes = segments[segment];
            bytes.getClass();
            for (int k = 0; k < count; k++) {
                if (bytes[k + pos] != other[k + otherOffset]) {
                    return false;
                }
            }
            otherOffset += count;
            offset += count;
            segment++;
        }
        return true;
    }

    /**
     * Compares this string's first size bytes against the same span of byteArray. Returns false if
     * this string is shorter than size.
     */
    @Override
    public final boolean startsWith(ByteString byteArray, int size) {
        byteArray.getClass();
        if (size() - size < 0) {
            return false;
        }

        int offset = 0;
        int otherOffset = 0;

        int segment = ConfirmDialog.segment(this, 0);

        while (offset < size) {
            int[] ends = segmentEnds;

            int start = segment == 0 ? 0 : ends[segment - 1];
            int segmentSize = ends[segment] - start;

            byte[] bytes = segments[segment];
            int segmentPos = ends[segments.length + segment];

            int count = ((segmentSize + start) < size ? (segmentSize + start) : size) - offset;

            // Compares the other string's range against this segment's slice.
            if (!byteArray.rangeEquals(otherOffset, bytes, (offset - start) + segmentPos, count)) {
                return false;
            }

            otherOffset += count;
            offset += count;
            segment++;
        }
        return true;
    }

    @Override
    public final String toString() {
        return new ByteString(copyToByteArray()).toString();
    }

    @Override
    public final ByteString toAsciiLowercase() {
        return new ByteString(copyToByteArray()).toAsciiLowercase();
    }

    /**
     * Appends views of the segment arrays without copying.
     */
    @Override
    public final void write(SegmentedByteBuffer buffer, int size) {
        int offset = 0;

        int segment = ConfirmDialog.segment(this, 0);
        while (offset < size) {
            int[] ends = segmentEnds;

            int start = segment == 0 ? 0 : ends[segment - 1];
            int segmentSize = ends[segment] - start;

            byte[] bytes = segments[segment];
            int segmentPos = ends[segments.length + segment];

            int count = ((segmentSize + start) < size ? (segmentSize + start) : size) - offset;
            int pos = (offset - start) + segmentPos;

            ByteSegment node = new ByteSegment(bytes, pos, pos + count, true);
            ByteSegment head = buffer.head;

            if (head == null) {
                // The first node becomes a one-element ring.
                node.next = node;
                node.prev = node;
                buffer.head = node;
            } else {
                ByteSegment forkSegment = head;

                forkSegment.getClass();
                forkSegment.insertBefore(node);
            }

            offset += count;
            segment += 1;
        }
        // Size is added once, after all nodes are linked.
        buffer.size += (long) size;
    }

    /**
     * Concatenates the segments in order. Each segment copies its end minus the previous end,
     * starting at its stored start.
     */
    public final byte[] copyToByteArray() {
        byte[] buf = new byte[size()];
        byte[][] segmentArray = this.segments;
        int length = segmentArray.length;
        int end = 0;
        for (int i = 0, pos = 0; i < length; i++) {
            int[] ends = this.segmentEnds;
            int start = ends[length + i];
            end = ends[i];

            byte[] bytes = segmentArray[i];
            int bytesLength = end - pos;

            ArrayHelpers.copyInto(bytes, buf, pos, start, start + bytesLength);
            pos += bytesLength;
        }
        return buf;
    }

    public SegmentedByteString(byte[][] segments, int[] endIndex) {
        // The base class gets the empty array because the content lives only in segments. Methods
        // that need flat bytes copy first.
        super(ByteString.EMPTY.data);
        this.segments = segments;
        this.segmentEnds = endIndex;
    }

    public final transient byte[][] segments;
    public final transient int[] segmentEnds;
}
