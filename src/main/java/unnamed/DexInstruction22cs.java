package unnamed;

/**
 * A format 22cs instruction read in place from dex code.
 */
public final class DexInstruction22cs extends DecodedInstructionItem {
    public DexInstruction22cs(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return lowNibble(1);
    }

    public int getRegisterB() {
        return highNibble(1);
    }

    public int getFieldOffset() {
        return ushort(2);
    }
}
