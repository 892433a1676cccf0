package unnamed;

/**
 * A format 22s instruction read in place from dex code.
 */
public final class DexInstruction22s extends DecodedInstructionItem {
    public DexInstruction22s(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return lowNibble(1);
    }

    public int getRegisterB() {
        return highNibble(1);
    }

    public int getNarrowLiteral() {
        return sshort(2);
    }
}
