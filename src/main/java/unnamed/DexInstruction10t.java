package unnamed;

/**
 * A format 10t instruction read in place from dex code.
 */
public final class DexInstruction10t extends DecodedInstructionItem {
    public DexInstruction10t(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getCodeOffset() {
        return dexFile.buffer.readByte(instructionStart + 1);
    }
}
