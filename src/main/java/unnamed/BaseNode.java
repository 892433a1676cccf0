package unnamed;

/**
 * One record of a state object's value, valid from the snapshot with id snapshotId on. Records of
 * one object form a chain through next. Subclasses copy their value in assign and make a copy for
 * another snapshot in create (some files name these assignFrom/copyAt or a/b).
 */
public abstract class BaseNode {
    public long snapshotId;
    public BaseNode next;

    public BaseNode(long snapshotId) {
        this.snapshotId = snapshotId;
    }

    public BaseNode() {
        this(Snapshots.current().getId());
    }

    /** Copies the value of other into this record. */
    public void assign(BaseNode other) {
        assignFrom(other);
    }

    public void assignFrom(BaseNode other) {
        a(other);
    }

    public void a(BaseNode other) {
        throw new IllegalStateException("State record " + getClass().getName() + " cannot be assigned");
    }

    /** A new record with this record's value, for the snapshot id. */
    public BaseNode create(long id) {
        return copyAt(id);
    }

    public BaseNode copyAt(long id) {
        return b(id);
    }

    public BaseNode b(long id) {
        throw new IllegalStateException("State record " + getClass().getName() + " cannot be copied");
    }
}
