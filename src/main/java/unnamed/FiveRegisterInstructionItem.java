package unnamed;

/**
 * An instruction read in place from dex code that lists up to five registers in nibbles (formats
 * 35c, 35mi, 35ms and 45cc): the count and register G in the byte after the opcode, registers C to
 * F in the third code unit, and an index in the second.
 */
public abstract class FiveRegisterInstructionItem extends DecodedInstructionItem {
    public FiveRegisterInstructionItem(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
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
}
