package unnamed;

/**
 * A decoded Dalvik instruction: its opcode and its size in 16-bit code units.
 */
public interface DexInstruction {
    InstructionSet getOpcode();

    int getSize();
}
