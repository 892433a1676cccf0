package unnamed;

/** Writes the arguments of the operation most recently pushed onto an instruction sequence. */
public final class InstructionArgs {
    private InstructionArgs() {
    }

    /** Sets object argument index of the last pushed operation. */
    public static void setObject(InstructionSequence sequence, int index, Object value) {
        InstructionBase op = sequence.instructions[sequence.size - 1];
        if (index < 0 || index >= op.objectArgCount) {
            Check.fail("Object argument " + index + " is out of range for " + op);
        }
        sequence.objectArgs[sequence.objectArgsTop - op.objectArgCount + index] = value;
    }
}
