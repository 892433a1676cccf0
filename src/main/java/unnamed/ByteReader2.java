package unnamed;

/**
 * A little-endian dex byte buffer with a read cursor. The absolute reads take a byte position;
 * the sequential reads (bytes, LEB128 integers) start at the cursor and move it past what they
 * read. Readers made from another reader share its bytes but keep their own cursor.
 */
public final class ByteReader2 {
    /** The dex bytes. */
    public final byte[] buffer;
    /** The same bytes, for readers that take them as an object. */
    public final Object value;
    public final Object data;
    /** The buffer this reader reads, for decoders that read it by absolute position. */
    public final ByteReader2 store;
    /** The cursor; position and e always hold the same value. */
    public int offset;
    public int position;
    public int e;

    public ByteReader2(byte[] bytes) {
        this(0, bytes);
    }

    /** A reader at offset over source: a byte array or another ByteReader2. */
    public ByteReader2(int offset, Object source) {
        if (source instanceof ByteReader2) {
            this.buffer = ((ByteReader2) source).buffer;
        } else if (source instanceof byte[]) {
            this.buffer = (byte[]) source;
        } else {
            throw new IllegalArgumentException("Not a dex buffer: " + source);
        }
        this.value = buffer;
        this.data = buffer;
        this.store = this;
        moveTo(offset);
    }

    /** Moves the cursor to an absolute position. */
    public void moveTo(int position) {
        this.offset = position;
        this.position = position;
        this.e = position;
    }

    // ---- absolute reads ----

    public int readByte(int pos) {
        return buffer[pos];
    }

    public int readUByte(int pos) {
        return buffer[pos] & 0xff;
    }

    public int readUbyte(int pos) {
        return readUByte(pos);
    }

    public int readUnsignedByte(int pos) {
        return readUByte(pos);
    }

    public int readShort(int pos) {
        return (buffer[pos] & 0xff) | (buffer[pos + 1] << 8);
    }

    public int readUShort(int pos) {
        return (buffer[pos] & 0xff) | ((buffer[pos + 1] & 0xff) << 8);
    }

    public int readUshort(int pos) {
        return readUShort(pos);
    }

    public int readUnsignedShort(int pos) {
        return readUShort(pos);
    }

    public int readInt(int pos) {
        return (buffer[pos] & 0xff) | ((buffer[pos + 1] & 0xff) << 8)
                | ((buffer[pos + 2] & 0xff) << 16) | (buffer[pos + 3] << 24);
    }

    public long readLong(int pos) {
        return (readInt(pos) & 0xFFFFFFFFL) | ((long) readInt(pos + 4) << 32);
    }

    /** A uint that must fit in an int, such as an offset, size or index. */
    public int readPositiveInt(int pos) {
        int result = readInt(pos);
        if (result < 0) {
            throw new IllegalStateException(String.format("Encountered small uint that is out of range at offset 0x%x", pos));
        }
        return result;
    }

    /** The unsigned byte at pos (an 8-bit register or count). */
    public int valueAt(int pos) {
        return readUByte(pos);
    }

    public int readStart(int pos) {
        return readUByte(pos);
    }

    /** The unsigned short at pos (a 16-bit register or pool index). */
    public int wordAt(int pos) {
        return readUShort(pos);
    }

    public int readEnd(int pos) {
        return readUShort(pos);
    }

    public int intAt(int pos) {
        return readInt(pos);
    }

    public int sizeFor(int pos) {
        return readPositiveInt(pos);
    }

    public int readCount(int pos) {
        return readPositiveInt(pos);
    }

    public int readUint(int pos) {
        return readPositiveInt(pos);
    }

    // ---- sequential reads ----

    /** The unsigned byte at the cursor. */
    public int readByte() {
        int result = buffer[offset] & 0xff;
        moveTo(offset + 1);
        return result;
    }

    /** A signed LEB128 integer of at most 5 bytes. */
    public int readSigned() {
        int end = offset;
        int result = 0;
        int shift = 0;
        int current;
        do {
            current = buffer[end++] & 0xff;
            result |= (current & 0x7f) << shift;
            shift += 7;
        } while ((current & 0x80) != 0 && shift < 35);
        if ((current & 0x80) != 0) {
            throw new IllegalStateException(String.format("Invalid sleb128 integer encountered at offset 0x%x", offset));
        }
        if (shift < 32 && (current & 0x40) != 0) {
            result |= -1 << shift;
        }
        moveTo(end);
        return result;
    }

    /**
     * An unsigned LEB128 integer of at most 5 bytes. Unless allowLarge, a value that does not fit
     * in a non-negative int is rejected.
     */
    public int readUnsigned(boolean allowLarge) {
        int end = offset;
        int result = 0;
        int shift = 0;
        int current;
        do {
            current = buffer[end++] & 0xff;
            if (shift == 28 && (current & (allowLarge ? 0xf0 : 0xf8)) != 0 && (!allowLarge || (current & 0x80) != 0)) {
                throw new IllegalStateException(String.format("Invalid uleb128 integer encountered at offset 0x%x", offset));
            }
            result |= (current & 0x7f) << shift;
            shift += 7;
        } while ((current & 0x80) != 0 && shift < 35);
        if ((current & 0x80) != 0) {
            throw new IllegalStateException(String.format("Invalid uleb128 integer encountered at offset 0x%x", offset));
        }
        moveTo(end);
        return result;
    }

    public int readUleb(boolean allowLarge) {
        return readUnsigned(allowLarge);
    }

    public int readValue(boolean allowLarge) {
        return readUnsigned(allowLarge);
    }

    public int t(boolean allowLarge) {
        return readUnsigned(allowLarge);
    }

    /** Moves the cursor past one LEB128 integer without decoding it. */
    public void skipUleb() {
        int end = offset;
        int count = 0;
        while ((buffer[end++] & 0x80) != 0) {
            if (++count == 5) {
                throw new IllegalStateException(String.format("Invalid uleb128 integer encountered at offset 0x%x", offset));
            }
        }
        moveTo(end);
    }

    /** A little-endian signed integer of byteCount (1 to 4) bytes, sign-extended. */
    public int readSizedInt(int byteCount) {
        int result = 0;
        for (int i = 0; i < byteCount; i++) {
            result |= (buffer[offset + i] & 0xff) << (i * 8);
        }
        int unused = 32 - byteCount * 8;
        moveTo(offset + byteCount);
        return (result << unused) >> unused;
    }

    /** A little-endian unsigned integer of byteCount (1 to 4) bytes. */
    public int readSizedSmallUint(int byteCount) {
        int result = 0;
        for (int i = 0; i < byteCount; i++) {
            result |= (buffer[offset + i] & 0xff) << (i * 8);
        }
        if (result < 0) {
            throw new IllegalStateException(String.format("Encountered valid sized uint that is out of range at offset 0x%x", offset));
        }
        moveTo(offset + byteCount);
        return result;
    }

    /** A little-endian value of byteCount bytes, zero-extended on the right (float and double). */
    public long readSizedRightExtendedLong(int byteCount) {
        long result = 0;
        for (int i = 0; i < byteCount; i++) {
            result |= (buffer[offset + i] & 0xffL) << (i * 8);
        }
        moveTo(offset + byteCount);
        return result << ((8 - byteCount) * 8);
    }

    /** A little-endian signed long of byteCount (1 to 8) bytes, sign-extended. */
    public long readSizedLong(int byteCount) {
        long result = 0;
        for (int i = 0; i < byteCount; i++) {
            result |= (buffer[offset + i] & 0xffL) << (i * 8);
        }
        int unused = 64 - byteCount * 8;
        moveTo(offset + byteCount);
        return (result << unused) >> unused;
    }

    /** A pool index of byteCount bytes at the cursor (an encoded value's payload). */
    public int readIndex(int byteCount) {
        return readSizedSmallUint(byteCount);
    }

    public int readOffset(int byteCount) {
        return readSizedSmallUint(byteCount);
    }

    public void skipBytes(int count) {
        moveTo(offset + count);
    }
}
