package unnamed;

/**
 * A format 35mi instruction read in place from dex code.
 */
public final class DexInstruction35mi extends FiveRegisterInstructionItem {
    public DexInstruction35mi(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getInlineIndex() {
        return ushort(2);
    }
}
