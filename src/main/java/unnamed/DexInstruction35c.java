package unnamed;

/**
 * A format 35c instruction read in place from dex code.
 */
public final class DexInstruction35c extends FiveRegisterInstructionItem implements PoolReferenceOperand {
    public DexInstruction35c(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }
}
