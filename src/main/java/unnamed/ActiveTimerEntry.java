/*
 * A copyable state record holding a FrozenList and two counters, created per snapshot id through b
 * and overwritten from another record through a.
 */
package unnamed;

public final class ActiveTimerEntry extends BaseNode {
    public int modification;
    public FrozenList list;
    public int structuralChange;

    @Override
    public final void a(BaseNode other) {
        synchronized (ConfirmDialog.h) {
            // Throws NullPointerException here when other is null, before any field is touched.
            other.getClass();
            this.list = ((ActiveTimerEntry) other).list;
            this.modification = ((ActiveTimerEntry) other).modification;
            this.structuralChange = ((ActiveTimerEntry) other).structuralChange;
        }
    }

    @Override
    public final BaseNode b(long snapshotId) {
        // The new record carries only list; modification and structuralChange start at 0.
        return new ActiveTimerEntry(snapshotId, this.list);
    }

    public ActiveTimerEntry(long snapshotId, FrozenList list) {
        super(snapshotId);
        this.list = list;
    }
}
