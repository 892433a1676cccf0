package unnamed;

/**
 * A format 3rms instruction read in place from dex code.
 */
public final class DexInstruction3rms extends DecodedInstructionItem {
    public DexInstruction3rms(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterCount() {
        return ubyte(1);
    }

    public int getStartRegister() {
        return ushort(4);
    }

    public int getVtableIndex() {
        return ushort(2);
    }
}
