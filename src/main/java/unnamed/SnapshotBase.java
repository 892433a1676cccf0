/*
 * Base for snapshots that tracks an id, a set of invalid ids and a pinned handle. The handle comes
 * from Snapshots.slots under Snapshots.lock. Construction pins the lowest id of the invalid set,
 * or the snapshot's own id when that set is empty. An id of 0 pins nothing and gets handle -1.
 * dispose removes the id from Snapshots.invalidIds and then releases the handle through
 * deactivate. swapWithPool and release set the thread-local current snapshot.
 */
package unnamed;

public abstract class SnapshotBase {

	public boolean disposed;

	public SparseLongSet invalidSet;

	public long id;

	public int slot;

	public SnapshotBase(long id, SparseLongSet invalidSet) {
		this.invalidSet = invalidSet;
		this.id = id;
		GlobalSnapshot currentGlobal = Snapshots.globalState;
		int handle;
		if (id != 0L) {
			// Pin the lowest id of the invalid set, or this snapshot's own id when the set is empty.
			long lowest = id;
			SparseLongSet invalid = getInvalidSet();
			long base = invalid.base;
			long[] extras = invalid.extras;
			// When extras exists, its first element is taken as the lowest, ahead of both bit
			// words.
			if (extras != null) {
				lowest = extras[0];
			} else if (invalid.bits1 != 0L) {
				// With base 128 and bits1 0b1000, the trailing-zero count is 3, so 131 is pinned.
				lowest = Long.numberOfTrailingZeros(invalid.bits1) + base;
			} else if (invalid.bits2 != 0L) {
				// The bits2 word covers base+64 to base+127, so base 128 with bits2 0b1 pins 192.
				lowest = Long.numberOfTrailingZeros(invalid.bits2) + (base + 64L);
			}
			synchronized (Snapshots.lock) {
				// The returned handle is what releaseSlot later gives back.
				handle = Snapshots.slots.add(lowest);
			}
		} else {
			handle = -1;
		}
		this.slot = handle;
	}

	public static void release(SnapshotBase snapshot) {
		Snapshots.snapshotStack.set(snapshot);
	}

	public final void dispose() {
		// Both steps run under one lock, so removing the id and freeing the handle happen
		// together.
		synchronized (Snapshots.lock) {
			this.markInvalid();
			this.deactivate();
		}
	}

	// Removes this snapshot's id from the shared id set.
	public void markInvalid() {
		Snapshots.invalidIds = Snapshots.invalidIds.remove(this.getId());
	}

	public int getWriteCount() {
		return 0;
	}

	@SuppressWarnings("unchecked")
	public final SnapshotBase swapWithPool() {
		ThreadLocal e = Snapshots.snapshotStack;
		SnapshotBase s = (SnapshotBase) e.get();
		e.set(this);
		return s;
	}

	public SparseLongSet getInvalidSet() {
		return invalidSet;
	}

	public final void releaseSlot() {
		// Resetting to -1 makes repeated calls harmless, and a snapshot with id 0 never releases
		// anything.
		if (this.slot >= 0) {
			Snapshots.releaseHandle(this.slot);
			this.slot = -1;
		}
	}

	public void deactivate() {
		this.releaseSlot();
	}

	public void setInvalidSet(SparseLongSet value) {
		invalidSet = value;
	}

	public long getId() {
		return id;
	}

	public void setId(long value) {
		id = value;
	}

	public void setWriteCount(int value) {
		// The base snapshot's write count is fixed at 0 by getWriteCount, so setting it is
		// rejected.
		throw new IllegalStateException("Updating write count is not supported for this snapshot");
	}

	public abstract void takeSnapshot();

	public abstract SnapshotBase takeNestedSnapshot(Parser previousRoot);

	public abstract boolean isValid();

	public abstract Parser getRoot();

	public abstract void commit();

	public abstract void abort();

	public abstract void complete();

	public abstract void observeWrites(StateRecordHolder callback);

	public abstract Parser getReadOnlyRoot();

	/**
	 * The read observer of this snapshot. Reads are observed through Snapshots' thread-local
	 * observers, not per snapshot, so there is none here.
	 */
	public Transform readObserver() {
		return null;
	}
}
