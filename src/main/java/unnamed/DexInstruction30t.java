package unnamed;

/**
 * A format 30t instruction read in place from dex code.
 */
public final class DexInstruction30t extends DecodedInstructionItem {
    public DexInstruction30t(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getCodeOffset() {
        return sint(2);
    }
}
