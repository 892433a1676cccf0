package unnamed;

public final class ReadOnlySnapshot extends Snapshot {
    public final Snapshot parentSnapshot;
    public final ConfigSource readObserver;

    public ReadOnlySnapshot(
            long snapshotId,
            SparseLongSet invalidIds,
            ConfigSource readObserver,
            Snapshot parentSnapshot
    ) {
        super(snapshotId, invalidIds);
        this.readObserver = readObserver;
        this.parentSnapshot = parentSnapshot;
        // Creating a read-only child notifies the parent snapshot.
        parentSnapshot.notifyChanged();
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final void takeSnapshot() {
        Guards.fail();
        throw null;
    }

    @Override
    public final void observeWrites(
            WriteObserver writeObserver
    ) {
        // Any write attempt fails, because state objects cannot change in this snapshot.
        SnapshotKey key = Snapshots.slotKey;
        throw new IllegalStateException(
                "Cannot modify a state object in a read-only snapshot"
        );
    }

    @Override
    public final Snapshot takeNestedSnapshot(
            ConfigSource readObserver
    ) {
        // A nested snapshot shares id, invalid set and parent. Only the read observers are merged.
        return new ReadOnlySnapshot(
                id,
                invalidSet,
                Snapshots.mergeReadObservers(
                        readObserver,
                        getRoot(),
                        true
                ),
                parentSnapshot
        );
    }

    @Override
    public final void commit() {
        Snapshot parent = parentSnapshot;
        // Commit acts once: readOnly is set afterwards, so repeated calls do nothing. The slot is
        // released only while holding Snapshots.lock.
        if (!readOnly) {
            if (id != parent.getId()) {
                dispose();
            }
            parent.takeSnapshot();
            readOnly = true;
            synchronized (Snapshots.lock) {
                releaseSlot();
            }
        }
    }

    @Override
    public final void abort() {
    }

    @Override
    public final void notifyChanged() {
        Guards.fail();
        throw null;
    }

    @Override
    public final ConfigSource getReadOnlyRoot() {
        // Has no read-only root.
        return null;
    }

    @Override
    public final ConfigSource getRoot() {
        return readObserver;
    }
}
