package unnamed;

/**
 * A format 3rms instruction read in place from dex code.
 */
public final class DexInstruction3rms extends RangeInstructionItem {
    public DexInstruction3rms(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getVtableIndex() {
        return ushort(2);
    }
}
