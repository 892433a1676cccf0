package unnamed;

/**
 * A format 31c instruction read in place from dex code.
 */
public final class DexInstruction31c extends DecodedInstructionItem implements PoolReferenceOperand {
    public DexInstruction31c(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return ubyte(1);
    }

    @Override
    public int getReferenceIndex() {
        return dexFile.buffer.readPositiveInt(instructionStart + 2);
    }
}
