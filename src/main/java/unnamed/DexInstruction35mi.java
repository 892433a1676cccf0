package unnamed;

/**
 * A format 35mi instruction read in place from dex code.
 */
public final class DexInstruction35mi extends DecodedInstructionItem {
    public DexInstruction35mi(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterCount() {
        return highNibble(1);
    }

    public int getRegisterC() {
        return lowNibble(4);
    }

    public int getRegisterD() {
        return highNibble(4);
    }

    public int getRegisterE() {
        return lowNibble(5);
    }

    public int getRegisterF() {
        return highNibble(5);
    }

    public int getRegisterG() {
        return lowNibble(1);
    }

    public int getInlineIndex() {
        return ushort(2);
    }
}
