package unnamed;

/** The stack of recorded change-list operations with their arguments (an InstructionSequence). */
public interface OperationStack {
    void push(InstructionBase op);

    /** Same as push. */
    default void pushOperation(InstructionBase op) {
        push(op);
    }
}
