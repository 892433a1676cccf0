package unnamed;

/**
 * One kind of change-list operation. An operation takes a fixed number of int arguments
 * ({@link #offset}) and object arguments ({@link #objectArgCount}) that the recording side writes
 * after pushing it onto an {@link InstructionSequence}; {@link #execute} applies it to the node tree
 * through the applier, to the slot table through the slot writer and to the remember observers
 * through the frame state.
 */
public abstract class InstructionBase {
    /** Number of int arguments the operation takes. */
    public final int offset;
    /** Number of object arguments the operation takes. */
    public final int objectArgCount;

    /**
     * defaults is a bit mask of arguments left at their default of zero: bit 1 drops ints, bit 2
     * drops objects.
     */
    public InstructionBase(int ints, int objects, int defaults) {
        this.offset = (defaults & 1) != 0 ? 0 : ints;
        this.objectArgCount = (defaults & 2) != 0 ? 0 : objects;
    }

    /** Applies the operation with its arguments, read through args. */
    public abstract void execute(ArrayWindow args, Applier applier, LayoutSpanTable slots, FrameState remembers, ItemProvider errorContext);

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
