package unnamed;

public final class ActiveTimerEntry extends BaseNode {
    public int priority;
    public d0 target;
    public int generation;

    @Override
    public final void a(BaseNode other) {
        // All three fields change together for any code holding the same lock.
        synchronized (ConfirmDialog.h) {
            // Throws on a null other before any field is copied.
            other.getClass();
            this.target = ((ActiveTimerEntry) other).target;
            this.priority = ((ActiveTimerEntry) other).priority;
            this.generation = ((ActiveTimerEntry) other).generation;
        }
    }

    @Override
    public final BaseNode b(long snapshotId) {
        // The new record carries only target; priority and generation start at 0.
        return new ActiveTimerEntry(snapshotId, this.target);
    }

    public ActiveTimerEntry(long snapshotId, d0 target) {
        super(snapshotId);
        this.target = target;
    }
}
