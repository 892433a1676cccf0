/*
 * Reads an entry at index in the scope's buffer: an int at index + 1 and a short at index + 2.
 */
package unnamed;

public final class ByteOffsetEntry extends AbstractScopedNode implements PositionedEntry {
    @Override
    public final int getValueHigh() {
        // The short is sign-extended, so a stored 0xFFFF gives 0xFFFF0000.
        return readShort() << 16;
    }

    @Override
    public final int getIndexValue() {
        return scope.buffer.readInt(index + 1);
    }

    @Override
    public final short readShort() {
        return (short) scope.buffer.readShort(index + 2);
    }

    public ByteOffsetEntry(ListSourceState buffer, InstructionSet tableData, int nodeStart) {
        super(buffer, tableData, nodeStart);
    }
}
