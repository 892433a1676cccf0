/*
 * Fixed 8192-byte buffer segments that link into a circular doubly linked list through next and
 * prev, with readable bytes lying between pos and limit. A segment either owns a fresh array or
 * views an array that split made shared. writeTo moves bytes from the front of one segment onto
 * the end of an owning target, and compacts the target first when its tail is too short.
 */
package unnamed;

public final class ByteSegment {
    public final byte[] bytes;
    /**
     * Read index; the segment's data is the bytes in [pos, limit).
     */
    public int pos;
    public int limit;
    /**
     * Set by split on both the original and the new view; writeTo never compacts a shared target.
     */
    public boolean shared;
    /**
     * True only for segments made by the no-argument constructor with their own new array; writeTo
     * refuses any other target.
     */
    public final boolean owner;
    public ByteSegment next;
    public ByteSegment prev;

    /**
     * pos and limit keep their default of 0, so a new segment starts empty.
     */
    public ByteSegment() {
        byte[] data = new byte[8192];
        this.bytes = data;
        this.owner = true;
        this.shared = false;

    }

    public ByteSegment(byte[] data, int pos, int limit, boolean shared) {
        // getClass() throws NullPointerException when data is null.
        data.getClass();
        this.bytes = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    /**
     * Removes this segment from its ring and returns its predecessor, or null when prev is this
     * segment itself, meaning it was the only member; next and prev must both be non-null.
     */
    public final ByteSegment unlink() {
        ByteSegment list;
        ByteSegment candidate = this.prev;
        if (candidate == this) {
            list = null;
        } else {
            list = candidate;
        }

        ByteSegment following = this.next;
        following.getClass();
        following.prev = this.prev;
        ByteSegment preceding = this.prev;
        preceding.getClass();
        preceding.next = this.next;
        this.prev = null;
        this.next = null;
        return list;
    }

    /**
     * Splices segment into the ring directly before this one; this.prev must already be set, or
     * getClass() throws.
     */
    public final void insertBefore(ByteSegment segment) {
        segment.getClass();
        segment.next = this;
        segment.prev = this.prev;
        ByteSegment preceding = this.prev;
        preceding.getClass();
        preceding.next = segment;
        this.prev = segment;
    }

    /**
     * Returns a non-owning segment over the same array and range; afterwards both count as shared,
     * so neither can be compacted as a writeTo target.
     */
    public final ByteSegment split() {
        this.shared = true;
        int start = this.pos;
        int end = this.limit;
        return new ByteSegment(this.bytes, start, end, true);
    }

    /**
     * Moves byteCount bytes from this segment's read position to target's limit. Example: target
     * pos 100, limit 8000, byteCount 250 overflows 8192, but 8000 + 250 - 100 = 8150 fits, so the
     * 7900 unread bytes shift to index 0 and the copy fills 7900..8150; with byteCount 300 the
     * check gives 8200 and throws.
     */
    public final void writeTo(ByteSegment target, int byteCount) {
        target.getClass();
        byte[] targetBytes = target.bytes;
        if (!target.owner) {
            Logger.illegalState("only owner can write");
            return;
        }

        int targetLimit = target.limit;
        if (targetLimit + byteCount > 8192) {
            // Compaction moves bytes within the array, which other segments viewing a shared array
            // would also see, so a shared target throws instead.
            if (!target.shared) {
                int targetPos = target.pos;
                if (targetLimit + byteCount - targetPos > 8192) {
                    throw new IllegalArgumentException();
                }

                ArrayUtils.copyInto(targetBytes, targetBytes, 0, targetPos, targetLimit);
                target.limit -= target.pos;
                target.pos = 0;
            } else {
                throw new IllegalArgumentException();
            }
        }

        ArrayUtils.copyInto(this.bytes, targetBytes, target.limit, this.pos, this.pos + byteCount);
        target.limit += byteCount;
        this.pos += byteCount;
    }
}
