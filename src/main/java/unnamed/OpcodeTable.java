package unnamed;

/**
 * Maps the opcode byte of a standard dex instruction to its InstructionSet constant; values no
 * opcode uses map to null.
 */
public final class OpcodeTable {
    /** The shared table for standard dex files. */
    public static final OpcodeTable DEFAULT = new OpcodeTable();

    /** Indexed by opcode value 0 to 255. */
    public final Object byValue;

    public OpcodeTable() {
        InstructionSet[] table = new InstructionSet[256];
        for (InstructionSet opcode : InstructionSet.values()) {
            if (opcode.value >= 0 && opcode.value < 256) {
                table[opcode.value] = opcode;
            }
        }
        this.byValue = table;
    }
}
