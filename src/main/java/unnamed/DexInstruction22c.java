package unnamed;

/**
 * A format 22c instruction read in place from dex code.
 */
public final class DexInstruction22c extends DecodedInstructionItem implements PoolReferenceOperand {
    public DexInstruction22c(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return lowNibble(1);
    }

    public int getRegisterB() {
        return highNibble(1);
    }
}
