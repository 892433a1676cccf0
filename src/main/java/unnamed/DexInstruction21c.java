package unnamed;

/**
 * A format 21c instruction read in place from dex code.
 */
public final class DexInstruction21c extends DecodedInstructionItem implements PoolReferenceOperand {
    public DexInstruction21c(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return ubyte(1);
    }
}
