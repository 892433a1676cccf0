/*
 * Reads fields of one entry in its scope's shared byte table, each at a fixed byte offset past the
 * entry's start index held by the scoped base class.
 */
package unnamed;

public final class ByteCursorNode extends AbstractScopedNode implements ByteCursor {
    public ByteCursorNode(ListSourceState scope, InstructionSet tableLength, int localOffset) {
        super(scope, tableLength, localOffset);
    }

    @Override
    public final int readUInt32() {
        // Reads through readShort at index + 2, so the value comes from the bytes after the
        // entry's first two.
        return this.scope.table.readShort(this.index + 2);
    }

    @Override
    public final int readSignedByte() {
        ByteReader2 holder = this.scope.table;
        return ((byte[]) holder.value)[this.index + 1];
    }

    @Override
    public final int readLowNibble() {
        ByteReader2 holder = this.scope.table;
        // Masking with 15 keeps the low four bits, so the result is 0 to 15; a byte of -3 (0xFD)
        // gives 13.
        return ((byte[]) holder.value)[this.index + 1] & 15;
    }
}
