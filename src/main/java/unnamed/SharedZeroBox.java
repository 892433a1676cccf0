/*
 * Shared instruction built with arguments 0, 0 and 3. When executed, it updates the span table at
 * its start slot with an ApplyWithLambda of mode 10 bound to the frame state and table.
 */
package unnamed;

public final class SharedZeroBox extends InstructionBase {
    public static final SharedZeroBox INSTANCE = new SharedZeroBox(0, 0, 3);

    @Override // unnamed.InstructionBase
    public final void execute(ArrayWindow arrayWindow, Applier applier, LayoutSpanTable layoutSpanTable, FrameState frameState, ItemProvider itemProvider) {
        layoutSpanTable.update(layoutSpanTable.startSlot, new ApplyWithLambda(10, frameState, layoutSpanTable));
    }

    public SharedZeroBox(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
