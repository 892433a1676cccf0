package unnamed;

/**
 * A format 3rc instruction read in place from dex code.
 */
public final class DexInstruction3rc extends RangeInstructionItem implements PoolReferenceOperand {
    public DexInstruction3rc(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }
}
