package unnamed;

/**
 * A format 3rmi instruction read in place from dex code.
 */
public final class DexInstruction3rmi extends RangeInstructionItem {
    public DexInstruction3rmi(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getInlineIndex() {
        return ushort(2);
    }
}
