/*
 * An instruction stage whose execute only advances the table and ignores every other argument. One
 * shared INSTANCE is built with constructor values 0, 0 and 3.
 */
package unnamed;

public final class EmptyStage extends InstructionBase {
    public final static EmptyStage INSTANCE = new EmptyStage(0, 0, 3);

    @Override
    public final void execute(final ArrayWindow config, final Applier applier, final LayoutSpanTable table, final FrameState frame, final ItemProvider items) {
        table.advance();
    }

    public EmptyStage(int first, int second, int third) {
        super(first, second, third);
    }
}
