package unnamed;

/**
 * A format 32x instruction read in place from dex code.
 */
public final class DexInstruction32x extends DecodedInstructionItem {
    public DexInstruction32x(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return ushort(2);
    }

    public int getRegisterB() {
        return ushort(4);
    }
}
