package unnamed;

/** The record of a mutable int state. */
public final class IntStateRecord extends BaseNode {
    public int value;

    public IntStateRecord(int value, long snapshotId) {
        super(snapshotId);
        this.value = value;
    }

    @Override
    public final void assign(BaseNode other) {
        this.value = ((IntStateRecord) other).value;
    }

    @Override
    public final BaseNode create(long id) {
        return new IntStateRecord(this.value, id);
    }
}
