package unnamed;

/** Moves the applier up out of as many nodes as its one int argument says. */
public final class SkipOp extends InstructionBase {
    public static final SkipOp INSTANCE = new SkipOp(1, 0, 2);

    public SkipOp(int ints, int objects, int defaults) {
        super(ints, objects, defaults);
    }

    @Override
    public void execute(ArrayWindow args, Applier applier, LayoutSpanTable slots, FrameState remembers, ItemProvider errorContext) {
        int count = args.intAt(0);
        for (int i = 0; i < count; i++) {
            applier.up();
        }
    }
}
