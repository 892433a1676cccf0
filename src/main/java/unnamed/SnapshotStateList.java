/*
 * Implements a mutable List whose contents live in a chain of state records, each holding an
 * immutable FrozenList with modification counters. Reads use the record that is readable in the
 * current snapshot. Most writes run an optimistic loop. It copies the list and modification count
 * under ConfirmDialog.stateLock, builds the new list with no lock held, then tries to commit it
 * under Snapshots.lock to a writable record. It retries if the count has moved. A write whose
 * result equals the old list returns without committing; each commit attempt, and clear, is
 * followed by a write notification.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Parcelable through CREATOR and writeToParcel; the List methods all act on the current readable
 * record.
 */
public final class SnapshotStateList implements Parcelable, StateRecordHolder, List, RandomAccess, MutableListMarker {
    public SnapshotStateList() {
        // Starts from SmallPersistentVector.EMPTY.
        this(SmallPersistentVector.EMPTY);
    }

    public static final Parcelable.Creator<SnapshotStateList> CREATOR = new ParcelableListCreator();
    /**
     * Head of the record chain, replaced by setCurrent when a new record is prepended.
     */
    public ActiveTimerEntry firstStateRecord;

    public SnapshotStateList(FrozenList initial) {
        SnapshotBase snapshot = Snapshots.current();
        // The head record is stamped with the id of the snapshot current at construction.
        ActiveTimerEntry record = new ActiveTimerEntry(snapshot.getId(), initial);
        if (!(snapshot instanceof GlobalSnapshot)) {
            // extra record with id 1 when created outside the global snapshot
            record.next = new ActiveTimerEntry(1L, initial);
        }
        this.firstStateRecord = record;
    }

    @Override // unnamed.StateRecordHolder
    public final BaseNode getCurrent() {
        return this.firstStateRecord;
    }

    /**
     * Optimistic write loop. The readable record's modification count and list are copied under
     * stateLock, and the insert runs on that copy outside any lock. tryUpdate commits only if the
     * writable record still carries the copied count, and a false result loops to retry on fresh
     * data.
     */
    @Override // java.util.List
    public final void add(int i, Object obj) {
        boolean committed;
        do {
            int modification;
            FrozenList list;
            synchronized (ConfirmDialog.stateLock) {
                ActiveTimerEntry record = this.firstStateRecord;
                record.getClass();
                ActiveTimerEntry current = (ActiveTimerEntry) Snapshots.readable(record);
                modification = current.modification;
                list = current.list;
            }
            list.getClass();
            FrozenList updated = list.insert(i, obj);
            // An insert that yields an equal list commits nothing and sends no write notification.
            if (!updated.equals(list)) {
                ActiveTimerEntry record = this.firstStateRecord;
                record.getClass();
                SnapshotBase snapshot;
                synchronized (Snapshots.lock) {
                    snapshot = Snapshots.current();
                    committed = ConfirmDialog.tryUpdate((ActiveTimerEntry) Snapshots.writableRecord(record, this, snapshot), modification, updated, true);
                }
                // The notification is sent outside Snapshots.lock after every commit attempt,
                // whether or not tryUpdate succeeded.
                Snapshots.notifyWrite(snapshot, this);
            } else {
                return;
            }
        } while (!committed);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean add(Object obj) {
        boolean committed;
        do {
            int modification;
            FrozenList list;
            synchronized (ConfirmDialog.stateLock) {
                ActiveTimerEntry record = this.firstStateRecord;
                record.getClass();
                ActiveTimerEntry current = (ActiveTimerEntry) Snapshots.readable(record);
                modification = current.modification;
                list = current.list;
            }
            list.getClass();
            FrozenList updated = list.append(obj);
            if (!updated.equals(list)) {
                ActiveTimerEntry record = this.firstStateRecord;
                record.getClass();
                SnapshotBase snapshot;
                synchronized (Snapshots.lock) {
                    snapshot = Snapshots.current();
                    committed = ConfirmDialog.tryUpdate((ActiveTimerEntry) Snapshots.writableRecord(record, this, snapshot), modification, updated, true);
                }
                Snapshots.notifyWrite(snapshot, this);
            } else {
                return false;
            }
        } while (!committed);
        return true;
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        // Delegates to ConfirmDialog.update with an InsertAllMutation holding the index and
        // collection instead of running the loop inline.
        return ConfirmDialog.update(this, new InsertAllMutation(i, collection));
    }

    @Override // java.util.List, java.util.Collection
    public final boolean addAll(Collection collection) {
        boolean committed;
        do {
            int modification;
            FrozenList list;
            synchronized (ConfirmDialog.stateLock) {
                ActiveTimerEntry record = this.firstStateRecord;
                record.getClass();
                ActiveTimerEntry current = (ActiveTimerEntry) Snapshots.readable(record);
                modification = current.modification;
                list = current.list;
            }
            list.getClass();
            FrozenList updated = list.appendAll(collection);
            if (!ObjectUtils.areEqual(updated, list)) {
                ActiveTimerEntry record = this.firstStateRecord;
                record.getClass();
                SnapshotBase snapshot;
                synchronized (Snapshots.lock) {
                    snapshot = Snapshots.current();
                    committed = ConfirmDialog.tryUpdate((ActiveTimerEntry) Snapshots.writableRecord(record, this, snapshot), modification, updated, true);
                }
                Snapshots.notifyWrite(snapshot, this);
            } else {
                return false;
            }
        } while (!committed);
        return true;
    }

    @Override // unnamed.StateRecordHolder
    public final void setCurrent(BaseNode stateRecord) {
        stateRecord.next = this.firstStateRecord;
        this.firstStateRecord = (ActiveTimerEntry) stateRecord;
    }

    @Override // java.util.List, java.util.Collection
    public final void clear() {
        ActiveTimerEntry record = this.firstStateRecord;
        record.getClass();
        SnapshotBase snapshot;
        synchronized (Snapshots.lock) {
            snapshot = Snapshots.current();
            ActiveTimerEntry writable = (ActiveTimerEntry) Snapshots.writableRecord(record, this, snapshot);
            synchronized (ConfirmDialog.stateLock) {
                writable.list = SmallPersistentVector.EMPTY;
                writable.modification++;
                writable.structuralChange++;
            }
        }
        Snapshots.notifyWrite(snapshot, this);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean contains(Object obj) {
        return ConfirmDialog.readableRecord(this).list.contains(obj);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean containsAll(Collection collection) {
        return ConfirmDialog.readableRecord(this).list.containsAll(collection);
    }

    /**
     * Removes the half-open range fromIndex to toIndex by clearing a subList of a builder over the
     * copied list. When the built list equals the old one, it returns without committing.
     */
    public final void removeRange(int fromIndex, int toIndex) {
        boolean committed;
        do {
            int modification;
            FrozenList list;
            synchronized (ConfirmDialog.stateLock) {
                ActiveTimerEntry record = this.firstStateRecord;
                record.getClass();
                ActiveTimerEntry current = (ActiveTimerEntry) Snapshots.readable(record);
                modification = current.modification;
                list = current.list;
            }
            list.getClass();
            FrozenListBuilder builder = list.builder();
            builder.subList(fromIndex, toIndex).clear();
            FrozenList updated = builder.build();
            if (ObjectUtils.areEqual(updated, list)) {
                return;
            }
            ActiveTimerEntry record = this.firstStateRecord;
            record.getClass();
            SnapshotBase snapshot;
            synchronized (Snapshots.lock) {
                snapshot = Snapshots.current();
                committed = ConfirmDialog.tryUpdate((ActiveTimerEntry) Snapshots.writableRecord(record, this, snapshot), modification, updated, true);
            }
            Snapshots.notifyWrite(snapshot, this);
        } while (!committed);
    }

    @Override // java.util.List
    public final Object get(int i) {
        return ConfirmDialog.readableRecord(this).list.get(i);
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        return ConfirmDialog.readableRecord(this).list.indexOf(obj);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean isEmpty() {
        return ConfirmDialog.readableRecord(this).list.isEmpty();
    }

    @Override // java.util.List, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return listIterator();
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        return ConfirmDialog.readableRecord(this).list.lastIndexOf(obj);
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return new StateListIterator(this, 0);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean remove(Object obj) {
        boolean committed;
        do {
            int modification;
            FrozenList list;
            synchronized (ConfirmDialog.stateLock) {
                ActiveTimerEntry record = this.firstStateRecord;
                record.getClass();
                ActiveTimerEntry current = (ActiveTimerEntry) Snapshots.readable(record);
                modification = current.modification;
                list = current.list;
            }
            list.getClass();
            int indexOf = list.indexOf(obj);
            FrozenList updated = indexOf != -1 ? list.removeAt(indexOf) : list;
            if (!updated.equals(list)) {
                ActiveTimerEntry record = this.firstStateRecord;
                record.getClass();
                SnapshotBase snapshot;
                synchronized (Snapshots.lock) {
                    snapshot = Snapshots.current();
                    committed = ConfirmDialog.tryUpdate((ActiveTimerEntry) Snapshots.writableRecord(record, this, snapshot), modification, updated, true);
                }
                Snapshots.notifyWrite(snapshot, this);
            } else {
                return false;
            }
        } while (!committed);
        return true;
    }

    @Override // java.util.List
    public final Object remove(int i) {
        boolean committed;
        // The returned element is read with get before the loop, so it comes from the state seen
        // then, not from the list that the loop later commits against.
        Object obj = get(i);
        do {
            int modification;
            FrozenList list;
            synchronized (ConfirmDialog.stateLock) {
                ActiveTimerEntry record = this.firstStateRecord;
                record.getClass();
                ActiveTimerEntry current = (ActiveTimerEntry) Snapshots.readable(record);
                modification = current.modification;
                list = current.list;
            }
            list.getClass();
            FrozenList updated = list.removeAt(i);
            if (!updated.equals(list)) {
                ActiveTimerEntry record = this.firstStateRecord;
                record.getClass();
                SnapshotBase snapshot;
                synchronized (Snapshots.lock) {
                    snapshot = Snapshots.current();
                    committed = ConfirmDialog.tryUpdate((ActiveTimerEntry) Snapshots.writableRecord(record, this, snapshot), modification, updated, true);
                }
                Snapshots.notifyWrite(snapshot, this);
            } else {
                return obj;
            }
        } while (!committed);
        return obj;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean removeAll(Collection collection) {
        boolean committed;
        do {
            int modification;
            FrozenList list;
            synchronized (ConfirmDialog.stateLock) {
                ActiveTimerEntry record = this.firstStateRecord;
                record.getClass();
                ActiveTimerEntry current = (ActiveTimerEntry) Snapshots.readable(record);
                modification = current.modification;
                list = current.list;
            }
            list.getClass();
            FrozenList updated = list.removeMatching(new CollectionPredicate(0, collection));
            if (!ObjectUtils.areEqual(updated, list)) {
                ActiveTimerEntry record = this.firstStateRecord;
                record.getClass();
                SnapshotBase snapshot;
                synchronized (Snapshots.lock) {
                    snapshot = Snapshots.current();
                    committed = ConfirmDialog.tryUpdate((ActiveTimerEntry) Snapshots.writableRecord(record, this, snapshot), modification, updated, true);
                }
                Snapshots.notifyWrite(snapshot, this);
            } else {
                return false;
            }
        } while (!committed);
        return true;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean retainAll(Collection collection) {
        // Delegates to ConfirmDialog.update with a CollectionPredicate built from 2 and the
        // collection.
        return ConfirmDialog.update(this, new CollectionPredicate(2, collection));
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        boolean committed;
        // The previous element is captured before the loop, as in remove(int).
        Object previous = get(i);
        do {
            int modification;
            FrozenList list;
            synchronized (ConfirmDialog.stateLock) {
                ActiveTimerEntry record = this.firstStateRecord;
                record.getClass();
                ActiveTimerEntry current = (ActiveTimerEntry) Snapshots.readable(record);
                modification = current.modification;
                list = current.list;
            }
            list.getClass();
            FrozenList updated = list.replace(i, obj);
            if (!updated.equals(list)) {
                ActiveTimerEntry record = this.firstStateRecord;
                record.getClass();
                SnapshotBase snapshot;
                synchronized (Snapshots.lock) {
                    snapshot = Snapshots.current();
                    // tryUpdate receives false here, while every other write loop in this class
                    // passes true.
                    committed = ConfirmDialog.tryUpdate((ActiveTimerEntry) Snapshots.writableRecord(record, this, snapshot), modification, updated, false);
                }
                Snapshots.notifyWrite(snapshot, this);
            } else {
                return previous;
            }
        } while (!committed);
        return previous;
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        // Size is FrozenList.length() of the readable record.
        return ConfirmDialog.readableRecord(this).list.length();
    }

    @Override // java.util.List
    public final List subList(int i, int i2) {
        // Bounds must satisfy 0 <= i <= i2 <= size(), otherwise Checks.fail is called. Example: on
        // a list of three, subList(1, 3) passes and subList(2, 4) fails.
        if (!(i >= 0 && i <= i2 && i2 <= size())) {
            Checks.fail("fromIndex or toIndex are out of bounds");
        }
        return new StateSubList(this, i, i2);
    }

    @Override // java.util.List, java.util.Collection
    public final Object[] toArray() {
        return CollectionArrays.toArray(this);
    }

    @Override
    public final String toString() {
        ActiveTimerEntry record = this.firstStateRecord;
        record.getClass();
        FrozenList list = ((ActiveTimerEntry) Snapshots.readable(record)).list;
        int hashCode = hashCode();
        return "SnapshotStateList(value=" + list + ")@" + hashCode;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        FrozenList list = ConfirmDialog.readableRecord(this).list;
        int size = list.length();
        parcel.writeInt(size);
        for (int i2 = 0; i2 < size; i2++) {
            parcel.writeValue(list.get(i2));
        }
    }

    @Override // java.util.List, java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        return CollectionArrays.toTypedArray(this, objArr);
    }

    @Override // java.util.List
    public final ListIterator listIterator(int i) {
        return new StateListIterator(this, i);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }
}
