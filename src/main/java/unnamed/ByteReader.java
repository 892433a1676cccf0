/*
 * Reads an instruction's operands from the scope's storage at fixed offsets past this node's
 * index: readByte returns the signed byte at index + 3, and readInt and readShort each return the
 * unsigned byte at index + 1 and index + 2.
 */
package unnamed;

public final class ByteReader extends AbstractScopedNode implements InstructionOperands
{
    public ByteReader(final ListSourceState listSourceState, final InstructionSet set, final int offset) {
        super(listSourceState, set, offset);
    }

    @Override
    public final int readByte() {
        // Signed byte, read straight from the backing array.
        return this.scope.storage.buffer[this.index + 3];
    }

    @Override
    public final int readInt() {
        return this.scope.storage.readUByte(this.index + 1);
    }

    @Override
    public final int readShort() {
        return this.scope.storage.readUByte(this.index + 2);
    }
}
