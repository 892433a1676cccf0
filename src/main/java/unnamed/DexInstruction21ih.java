package unnamed;

/**
 * A format 21ih instruction read in place from dex code.
 */
public final class DexInstruction21ih extends DecodedInstructionItem {
    public DexInstruction21ih(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return ubyte(1);
    }

    public int getNarrowLiteral() {
        return sshort(2) << 16;
    }
}
