package unnamed;

/**
 * A position in a method's code being built: the instruction placed there, its code address in
 * 16-bit units (startOffset) and its index among the instructions. Branch and switch offsets are
 * differences between two positions' addresses.
 */
public final class LayoutCursor {
    public Object instruction;
    public int startOffset;
    public int index;

    public LayoutCursor(Object instruction, int startOffset, int index) {
        this.instruction = instruction;
        this.startOffset = startOffset;
        this.index = index;
    }
}
