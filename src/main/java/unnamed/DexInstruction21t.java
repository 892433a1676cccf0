package unnamed;

/**
 * A format 21t instruction read in place from dex code.
 */
public final class DexInstruction21t extends DecodedInstructionItem {
    public DexInstruction21t(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return ubyte(1);
    }

    public int getCodeOffset() {
        return sshort(2);
    }
}
