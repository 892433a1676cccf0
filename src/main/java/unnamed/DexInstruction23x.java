package unnamed;

/**
 * A format 23x instruction read in place from dex code.
 */
public final class DexInstruction23x extends DecodedInstructionItem {
    public DexInstruction23x(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return ubyte(1);
    }

    public int getRegisterB() {
        return ubyte(2);
    }

    public int getRegisterC() {
        return ubyte(3);
    }
}
