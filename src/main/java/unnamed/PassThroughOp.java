/*
 * Instruction that takes one int argument and moves the span table by that amount; `INSTANCE` is
 * its shared copy.
 */
package unnamed;

public final class PassThroughOp extends InstructionBase {
    public static final PassThroughOp INSTANCE = new PassThroughOp(1, 0, 2);

    public PassThroughOp(int intArgCount, int objectArgCount, int flags) {
        super(intArgCount, objectArgCount, flags);
    }

    @Override
    public void execute(ArrayWindow args, Applier applier, LayoutSpanTable table, FrameState state, ItemProvider provider) {
        table.moveBy(args.getInt(0));
    }
}
