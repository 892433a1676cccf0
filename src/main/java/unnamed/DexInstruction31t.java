package unnamed;

/**
 * A format 31t instruction read in place from dex code.
 */
public final class DexInstruction31t extends DecodedInstructionItem {
    public DexInstruction31t(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return ubyte(1);
    }

    public int getCodeOffset() {
        return sint(2);
    }
}
