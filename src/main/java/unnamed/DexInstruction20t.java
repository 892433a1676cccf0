package unnamed;

/**
 * A format 20t instruction read in place from dex code.
 */
public final class DexInstruction20t extends DecodedInstructionItem {
    public DexInstruction20t(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getCodeOffset() {
        return sshort(2);
    }
}
