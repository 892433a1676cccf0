package unnamed;

/**
 * Moves a range of children of the applier's current node: int arguments from, to and count. The
 * range leaves its old place, so the nodes after it shift back by count.
 */
public final class RemoveRangeOp extends InstructionBase {
    public static final RemoveRangeOp INSTANCE = new RemoveRangeOp(3, 0, 2);

    public RemoveRangeOp(int ints, int objects, int defaults) {
        super(ints, objects, defaults);
    }

    @Override
    public void execute(ArrayWindow args, Applier applier, LayoutSpanTable slots, FrameState remembers, ItemProvider errorContext) {
        applier.move(args.intAt(0), args.intAt(1), args.intAt(2));
    }
}
