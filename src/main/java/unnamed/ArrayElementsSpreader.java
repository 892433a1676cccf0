package unnamed;

public final class ArrayElementsSpreader extends InstructionBase {
    public static final ArrayElementsSpreader INSTANCE = new ArrayElementsSpreader(0, 1, 1);

    public ArrayElementsSpreader(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    /**
     * Slot 0 of the window must hold an Object[]. Each element is recorded in array order.
     */
    @Override // unnamed.InstructionBase
    public final void execute(ArrayWindow arrayWindow, Applier applier, LayoutSpanTable layoutSpanTable, FrameState frameState, ItemProvider itemProvider) {
        for (Object obj : (Object[]) arrayWindow.objectAt(0)) {
            applier.down(obj);
        }
    }
}
