package unnamed;

/**
 * A format 22b instruction read in place from dex code.
 */
public final class DexInstruction22b extends DecodedInstructionItem {
    public DexInstruction22b(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return ubyte(1);
    }

    public int getRegisterB() {
        return ubyte(2);
    }

    public int getNarrowLiteral() {
        return dexFile.buffer.readByte(instructionStart + 3);
    }
}
