package unnamed;

/**
 * A code unit whose opcode byte no known opcode uses; it is kept as one unit and reported with
 * its raw value.
 */
public final class DexUnknownInstruction extends DecodedInstructionItem {
    public DexUnknownInstruction(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    @Override
    public int getSize() {
        return 1;
    }

    /** The raw opcode: the low byte, or the whole unit when the low byte is 0. */
    public int getOriginalOpcode() {
        int low = ubyte(0);
        return low == 0 ? ushort(0) : low;
    }
}
