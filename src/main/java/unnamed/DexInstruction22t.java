package unnamed;

/**
 * A format 22t instruction read in place from dex code.
 */
public final class DexInstruction22t extends DecodedInstructionItem {
    public DexInstruction22t(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return lowNibble(1);
    }

    public int getRegisterB() {
        return highNibble(1);
    }

    public int getCodeOffset() {
        return sshort(2);
    }
}
