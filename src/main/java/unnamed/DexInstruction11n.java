package unnamed;

/**
 * A format 11n instruction read in place from dex code.
 */
public final class DexInstruction11n extends DecodedInstructionItem {
    public DexInstruction11n(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return lowNibble(1);
    }

    public int getNarrowLiteral() {
        return dexFile.buffer.readByte(instructionStart + 1) >> 4;
    }
}
