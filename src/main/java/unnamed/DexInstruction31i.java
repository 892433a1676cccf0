package unnamed;

/**
 * A format 31i instruction read in place from dex code.
 */
public final class DexInstruction31i extends DecodedInstructionItem {
    public DexInstruction31i(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return ubyte(1);
    }

    public int getNarrowLiteral() {
        return sint(2);
    }
}
