package unnamed;

/**
 * A format 11x instruction read in place from dex code.
 */
public final class DexInstruction11x extends DecodedInstructionItem {
    public DexInstruction11x(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return ubyte(1);
    }
}
