/*
 * Instruction handler that takes the first object of its window as an IndexedItem2 and records it
 * in both the primary and secondary stores of the frame state.
 */
package unnamed;

public final class DefaultCellHandler
extends InstructionBase {
    /**
     * Shared instance built with arguments 0, 1, 1 for InstructionBase.
     */
    public static final DefaultCellHandler DEFAULT = new DefaultCellHandler(0, 1, 1);

    @Override
    public final void execute(ArrayWindow arrayWindow, Applier applier, LayoutSpanTable cellSelection, FrameState cellRect, ItemProvider cellBand) {
        IndexedItem2 item = (IndexedItem2) arrayWindow.objectAt(0);
        cellRect.primary.push(item);
        cellRect.secondary.track(item);
    }

    public DefaultCellHandler(int n, int n2, int n3) {
        super(n, n2, n3);
    }
}
