package unnamed;

/** The record of a mutable state that holds an object value. */
public final class SnapshotValue extends BaseNode {
    public Object value;

    public SnapshotValue(long snapshotId, Object value) {
        super(snapshotId);
        this.value = value;
    }

    @Override
    public final void assign(BaseNode other) {
        this.value = ((SnapshotValue) other).value;
    }

    @Override
    public final BaseNode create(long id) {
        return new SnapshotValue(id, this.value);
    }
}
