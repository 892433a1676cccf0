package unnamed;

/**
 * An instruction read in place from a dex file's code: its opcode, where it starts, and the
 * operand reads shared by the format-specific subclasses. The size of a fixed-format instruction
 * comes from its format; payloads compute theirs from their contents.
 */
public abstract class DecodedInstructionItem implements DexInstruction {
    public final ListSourceState dexFile;
    public final InstructionSet opcode;
    /** Byte offset of the first code unit in the dex file. */
    public final int instructionStart;

    public DecodedInstructionItem(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        this.dexFile = dexFile;
        this.opcode = opcode;
        this.instructionStart = instructionStart;
    }

    @Override
    public InstructionSet getOpcode() {
        return opcode;
    }

    /** The size in 16-bit code units. */
    @Override
    public int getSize() {
        return opcode.format.size / 2;
    }

    /** The low four bits of the byte at offset from the start. */
    public int lowNibble(int offset) {
        return dexFile.buffer.readUByte(instructionStart + offset) & 0x0f;
    }

    /** The high four bits of the byte at offset from the start. */
    public int highNibble(int offset) {
        return dexFile.buffer.readUByte(instructionStart + offset) >>> 4;
    }

    public int ubyte(int offset) {
        return dexFile.buffer.readUByte(instructionStart + offset);
    }

    public int ushort(int offset) {
        return dexFile.buffer.readUShort(instructionStart + offset);
    }

    public int sshort(int offset) {
        return dexFile.buffer.readShort(instructionStart + offset);
    }

    public int sint(int offset) {
        return dexFile.buffer.readInt(instructionStart + offset);
    }

    /** The pool item of the opcode's reference kind at index. */
    public Result reference(int type, int index) {
        return dexFile.reference(type, index);
    }

    @Override
    public String toString() {
        return opcode.mnemonic + "@" + instructionStart;
    }
}
