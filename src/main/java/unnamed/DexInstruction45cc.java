package unnamed;

/**
 * A format 45cc instruction read in place from dex code.
 */
public final class DexInstruction45cc extends FiveRegisterInstructionItem implements DualReferenceOperand {
    public DexInstruction45cc(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }
}
