package unnamed;

/**
 * A format 51l instruction read in place from dex code.
 */
public final class DexInstruction51l extends DecodedInstructionItem {
    public DexInstruction51l(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return ubyte(1);
    }

    public long getWideLiteral() {
        return dexFile.buffer.readLong(instructionStart + 2);
    }
}
