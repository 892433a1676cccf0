package unnamed;

/**
 * Visits the data slots of a group that is being removed (kind 10): a remembered holder is
 * forgotten, a node callback is recorded for release and a recompose scope is released, all
 * through the frame state of the change being applied.
 */
public final class ApplyWithLambda implements BiActionHandler {
    public final int kind;
    public final FrameState frame;
    public final LayoutSpanTable table;

    public ApplyWithLambda(int kind, FrameState frame, LayoutSpanTable table) {
        this.kind = kind;
        this.frame = frame;
        this.table = table;
    }

    @Override
    public Object invoke(Object index, Object slot) {
        if (slot instanceof RememberEntry) {
            ValueList released = frame.remembered;
            if (released == null) {
                released = new ValueList();
                frame.remembered = released;
            }
            released.insert(slot);
            frame.observer.onRemembered(slot);
        }
        if (slot instanceof IndexedItem2) {
            frame.deactivate((IndexedItem2) slot);
        }
        if (slot instanceof RecomposeScopeSlot) {
            ((RecomposeScopeSlot) slot).release();
        }
        return Unit.a;
    }
}
