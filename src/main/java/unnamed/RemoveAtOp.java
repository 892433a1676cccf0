package unnamed;

/** Removes nodes from the applier's current node: int arguments index and count. */
public final class RemoveAtOp extends InstructionBase {
    public static final RemoveAtOp INSTANCE = new RemoveAtOp(2, 0, 2);

    public RemoveAtOp(int ints, int objects, int defaults) {
        super(ints, objects, defaults);
    }

    @Override
    public void execute(ArrayWindow args, Applier applier, LayoutSpanTable slots, FrameState remembers, ItemProvider errorContext) {
        applier.remove(args.intAt(0), args.intAt(1));
    }
}
