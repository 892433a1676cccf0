package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A table of the emoji font's metadata (FlatBuffers layout): a position in a little-endian
 * buffer whose vtable gives each field's offset.
 */
public final class FontTable {
    public ByteBuffer buffer;
    public int base;
    private int vtableStart;
    private int vtableSize;

    public FontTable(ByteBuffer buffer, int base) {
        reset(buffer, base);
    }

    /** Points this table at the table starting at base. */
    public FontTable reset(ByteBuffer buffer, int base) {
        this.buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.base = base;
        this.vtableStart = base - buffer.getInt(base);
        this.vtableSize = buffer.getShort(this.vtableStart);
        return this;
    }

    /** The offset of a field (from base), or 0 when the table does not store it. */
    public int fieldOffset(int vtableOffset) {
        return vtableOffset < this.vtableSize ? this.buffer.getShort(this.vtableStart + vtableOffset) : 0;
    }

    /** The root table of a FlatBuffers buffer. */
    public static FontTable root(ByteBuffer buffer) {
        ByteBuffer b = buffer.order(ByteOrder.LITTLE_ENDIAN);
        return new FontTable(b, b.getInt(b.position()) + b.position());
    }
}
