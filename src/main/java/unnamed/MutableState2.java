package unnamed;

/**
 * Base of the snapshot-backed mutable states: the record chain and the mutation policy. Subclasses
 * name the record accessors and the policy differently; each name here forwards to the next.
 */
public abstract class MutableState2 implements StateRecordHolder, MutableState {

    public MutableState2() {
    }

    /** The head of the record chain. */
    public abstract BaseNode getFirstStateRecord();

    public void setFirstStateRecord(BaseNode record) {
        throw new IllegalStateException("Records cannot be added to " + getClass().getName());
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
