package unnamed;

/**
 * A branch instruction of a method being built: its target label, and the code offset from this
 * instruction to the label once both are placed.
 */
public abstract class OffsetInstruction extends OwnedNode {
    /** A register and a branch offset (format 31t). */
    public interface Format31t {
        int getRegister();

        int getOffset();
    }

    public final SwitchTarget target;

    public OffsetInstruction(InstructionSet opcode, SwitchTarget target) {
        super(opcode);
        this.target = target;
    }

    public SwitchTarget getTarget() {
        return target;
    }

    /** The target's code address minus this instruction's, in 16-bit units. */
    public int getCodeOffset() {
        if (listener == null) {
            throw new IllegalStateException("The instruction has not been placed yet");
        }
        return target.getLocation().startOffset - listener.startOffset;
    }
}
