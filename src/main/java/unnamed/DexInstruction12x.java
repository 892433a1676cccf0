package unnamed;

/**
 * A format 12x instruction read in place from dex code.
 */
public final class DexInstruction12x extends DecodedInstructionItem {
    public DexInstruction12x(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return lowNibble(1);
    }

    public int getRegisterB() {
        return highNibble(1);
    }
}
