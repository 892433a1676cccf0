package unnamed;

/**
 * An instruction read in place from dex code that names a range of registers (formats 3rc, 3rmi,
 * 3rms and 4rcc): the count in the byte after the opcode, the first register in the third code
 * unit, and an index in the second.
 */
public abstract class RangeInstructionItem extends DecodedInstructionItem {
    public RangeInstructionItem(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterCount() {
        return ubyte(1);
    }

    public int getStartRegister() {
        return ushort(4);
    }
}
