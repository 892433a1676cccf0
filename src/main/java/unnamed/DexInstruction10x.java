package unnamed;

/**
 * A format 10x instruction read in place from dex code.
 */
public final class DexInstruction10x extends DecodedInstructionItem {
    public DexInstruction10x(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }
}
