package unnamed;

/**
 * A payload pseudo-instruction of a method being built (switch or array data); cursor is the
 * position of the switch instruction that refers to it, which its offsets are relative to.
 */
public abstract class Payload extends OwnedNode {
    public LayoutCursor cursor;

    public Payload(InstructionSet opcode) {
        super(opcode);
    }
}
