package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The snapshot every thread reads and writes outside an explicit snapshot. Its writes apply at
 * once; nested snapshots taken from it are read-only views that report their reads.
 */
public final class GlobalSnapshot extends SnapshotBase {
    /** State objects written since the last apply. */
    public final Set<Object> modified = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));
    public int writeCount;

    public GlobalSnapshot(long id, SparseLongSet invalid) {
        super(id, invalid);
    }

    @Override
    public final void takeSnapshot() {
        // Nested snapshots of the global snapshot need no bookkeeping when they end.
    }

    @Override
    public final SnapshotBase takeNestedSnapshot(Parser readObserver) {
        return new ReadOnly(getId(), getInvalidSet(), readObserver);
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final Parser getRoot() {
        return null;
    }

    /** Applies the pending writes: the apply observers see every modified state. */
    @Override
    public final void commit() {
        Snapshots.advance(null);
    }

    @Override
    public final void abort() {
        throw new IllegalStateException("Cannot abort the global snapshot");
    }

    @Override
    public final void complete() {
    }

    @Override
    public final void observeWrites(StateRecordHolder state) {
        writeCount++;
    }

    @Override
    public final int getWriteCount() {
        return writeCount;
    }

    @Override
    public final void setWriteCount(int value) {
        writeCount = value;
    }

    @Override
    public final Parser getReadOnlyRoot() {
        return null;
    }

    /** A read-only view of the global state at the time it was taken. */
    static final class ReadOnly extends SnapshotBase {
        final Parser readObserver;

        ReadOnly(long id, SparseLongSet invalid, Parser readObserver) {
            super(id, invalid);
            this.readObserver = readObserver;
        }

        @Override
        public void takeSnapshot() {
        }

        @Override
        public SnapshotBase takeNestedSnapshot(Parser observer) {
            return new ReadOnly(getId(), getInvalidSet(), Snapshots.mergeReadObservers(observer, readObserver, true));
        }

        @Override
        public boolean isValid() {
            return !disposed;
        }

        @Override
        public Parser getRoot() {
            return readObserver;
        }

        @Override
        public void commit() {
            disposed = true;
            dispose();
        }

        @Override
        public void abort() {
            commit();
        }

        @Override
        public void complete() {
        }

        @Override
        public void observeWrites(StateRecordHolder state) {
            throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
        }

        @Override
        public Parser getReadOnlyRoot() {
            return readObserver;
        }
    }
}
