package unnamed;

/**
 * A format 4rcc instruction read in place from dex code.
 */
public final class DexInstruction4rcc extends RangeInstructionItem implements DualReferenceOperand {
    public DexInstruction4rcc(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }
}
