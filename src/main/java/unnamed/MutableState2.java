package unnamed;

/**
 * Base of the snapshot-backed mutable states: the record chain and the mutation policy. Subclasses
 * name the record accessors and the policy differently; each name here forwards to the next.
 * Made directly (no arguments), it is a plain structural state starting at null: the interaction
 * source of a clickable holds its current interaction (a press, a hover) in it.
 */
public class MutableState2 implements StateRecordHolder, MutableState {
    /** The record chain of a directly made state (subclasses keep their own). */
    private SnapshotValue record;

    public MutableState2() {
    }

    /** The head of the record chain. */
    public BaseNode getFirstStateRecord() {
        if (record == null) {
            record = new SnapshotValue(Snapshots.currentSnapshot().getId(), null);
        }
        return record;
    }

    public void setFirstStateRecord(BaseNode record) {
        this.record = (SnapshotValue) record;
    }

    /** The value valid in the current snapshot. */
    @Override
    public Object getValue() {
        return ((SnapshotValue) Snapshots.readable(getFirstStateRecord(), this)).value;
    }

    /** Writes value in the current snapshot unless the policy finds it equal to the current one. */
    @Override
    public void setValue(Object value) {
        BaseNode head = getFirstStateRecord();
        SnapshotValue current = (SnapshotValue) Snapshots.currentRecord(head);
        if (!getPolicy().matches(current.value, value)) {
            SnapshotBase snapshot;
            synchronized (Snapshots.lock) {
                snapshot = Snapshots.currentSnapshot();
                ((SnapshotValue) Snapshots.overwritableRecord(head, this, snapshot, current)).value = value;
            }
            Snapshots.notifyWrite(snapshot, this);
        }
    }

    public void prependStateRecord(BaseNode record) {
        setFirstStateRecord(record);
    }

    @Override
    public final BaseNode getCurrent() {
        return getFirstStateRecord();
    }

    @Override
    public final void setCurrent(BaseNode record) {
        prependStateRecord(record);
    }

    /** Merges conflicting writes: the merged record, or null when they cannot be merged. */
    public BaseNode mergeRecords(BaseNode previous, BaseNode current, BaseNode applied) {
        return null;
    }

    public BaseNode mergeStateRecords(BaseNode previous, BaseNode current, BaseNode applied) {
        return mergeRecords(previous, current, applied);
    }

    /** The policy that decides whether a write changes the value. */
    public EqualityChecker getPolicy() {
        return policy();
    }

    public EqualityChecker policy() {
        return AdjustmentMode.structural;
    }

    public EqualityChecker currentState() {
        return getPolicy();
    }

    /**
     * Whether the state was read in the given kind of observation (1: composition). Reads are
     * tracked by the recomposer, so every state counts as possibly read.
     */
    public final boolean isReadIn(int kind) {
        return Snapshots.wasRead(this);
    }
}
