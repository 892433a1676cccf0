package unnamed;

/**
 * A format 3rmi instruction read in place from dex code.
 */
public final class DexInstruction3rmi extends DecodedInstructionItem {
    public DexInstruction3rmi(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterCount() {
        return ubyte(1);
    }

    public int getStartRegister() {
        return ushort(4);
    }

    public int getInlineIndex() {
        return ushort(2);
    }
}
