package unnamed;

/**
 * A format 35ms instruction read in place from dex code.
 */
public final class DexInstruction35ms extends FiveRegisterInstructionItem {
    public DexInstruction35ms(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getVtableIndex() {
        return ushort(2);
    }
}
