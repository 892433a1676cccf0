package unnamed;

/**
 * A format 35ms instruction read in place from dex code.
 */
public final class DexInstruction35ms extends DecodedInstructionItem {
    public DexInstruction35ms(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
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

    public int getVtableIndex() {
        return ushort(2);
    }
}
