package unnamed;

/**
 * A format 21lh instruction read in place from dex code.
 */
public final class DexInstruction21lh extends DecodedInstructionItem {
    public DexInstruction21lh(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return ubyte(1);
    }

    public long getWideLiteral() {
        return (long) sshort(2) << 48;
    }
}
