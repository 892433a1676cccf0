package unnamed;

/**
 * A format 22x instruction read in place from dex code.
 */
public final class DexInstruction22x extends DecodedInstructionItem {
    public DexInstruction22x(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return ubyte(1);
    }

    public int getRegisterB() {
        return ushort(2);
    }
}
