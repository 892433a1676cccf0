/*
 * Reads one record at index in the scope's data buffer. Byte index+1 packs two 4-bit values, and
 * an unsigned 16-bit count starts at index+2.
 */
package unnamed;

public final class ByteFieldAccessor extends AbstractScopedNode implements IndexedSource2 {
    public ByteFieldAccessor(ListSourceState source, InstructionSet instructions, int index) {
        super(source, instructions, index);
    }

    @Override
    public final int getCount() {
        return this.scope.dataBuffer.readUShort(this.index + 2);
    }

    @Override
    public final int getHighNibble() {
        ByteReader2 buffer = this.scope.dataBuffer;
        int position = this.index + 1;
        // The shift is arithmetic on a signed byte, so the mask of 15 is needed to keep only bits
        // 4 to 7. For example, 0xA3 is -93 as a byte, shifts to -6, and masks to 10.
        return (((byte[]) buffer.value)[position] >> 4) & 15;
    }

    @Override
    public final int getLowNibble() {
        ByteReader2 buffer = this.scope.dataBuffer;
        int position = this.index + 1;
        return ((byte[]) buffer.value)[position] & 15;
    }
}
