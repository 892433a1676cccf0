package unnamed;

/**
 * A format 21s instruction read in place from dex code.
 */
public final class DexInstruction21s extends DecodedInstructionItem {
    public DexInstruction21s(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return ubyte(1);
    }

    public int getNarrowLiteral() {
        return sshort(2);
    }
}
