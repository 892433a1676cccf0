/*
 * A snapshot-aware mutable int state that writes its current int to a Parcel. Reads go through
 * Snapshots.readable. Writes get a writable record under Snapshots.lock and send a write
 * notification after the lock is released. state heads a record chain that the snapshot system can
 * replace through prependStateRecord. The boxed getValue and setValue forward to the int
 * accessors.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableMutableIntState
        extends MutableState2
        implements Parcelable, CurrentStateSource, MutableState, Readable {

    public static final Parcelable.Creator<ParcelableMutableIntState> CREATOR = new ParcelableCreator(3);
    public IntStateRecord state;

    public final int getIntValue() {
        return ((IntStateRecord) Snapshots.readable(this.state, this)).value;
    }

    @Override
    public Object getValue() {
        return this.getIntValue();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final void setIntValue(final int n) {
        final IntStateRecord current = (IntStateRecord) Snapshots.currentRecord(this.state);
        // Writing the same value is skipped entirely, so it creates no writable record and sends
        // no notification.
        if (current.value != n) {
            final IntStateRecord record = this.state;
            final SnapshotBase snapshot;
            // The snapshot is captured inside the lock, so the record is written against the same
            // snapshot that is notified afterwards.
            synchronized (Snapshots.lock) {
                snapshot = Snapshots.current();
                ((IntStateRecord) Snapshots.writableRecord(record, this, snapshot, current)).value = n;
            }
            Snapshots.notifyWrite(snapshot, this);
        }
    }

    @Override
    public void setValue(final Object o) {
        // Any Number is accepted and truncated by intValue, so 3.9 becomes 3. A non-Number throws
        // ClassCastException.
        this.setIntValue(((Number) o).intValue());
    }

    @Override
    public final String toString() {
        return CommonUtils.joinWithNumbers(((IntStateRecord) Snapshots.currentRecord(this.state)).value, this.hashCode(), "MutableIntState(value=", ")@");
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // Only the int is written. The flags argument is ignored.
        parcel.writeInt(this.getIntValue());
    }

    public ParcelableMutableIntState(final int c) {
        super();
        final SnapshotBase snapshot = Snapshots.current();
        final IntStateRecord record = new IntStateRecord(c, snapshot.getId());
        // Outside the global snapshot, a second record with the same value and id 1 is chained
        // after the first.
        if (!(snapshot instanceof GlobalSnapshot)) {
            record.next = new IntStateRecord(c, 1L);
        }
        this.state = record;
    }

    @Override
    public final BaseNode getFirstStateRecord() {
        return this.state;
    }

    @Override
    public final BaseNode mergeRecords(final BaseNode previous, final BaseNode current, final BaseNode applied) {
        final IntStateRecord currentRecord = (IntStateRecord) current;
        final IntStateRecord appliedRecord = (IntStateRecord) applied;
        // A merge succeeds only when both sides agree: equal current and applied values return
        // current, and anything else returns null for no merged record.
        if (currentRecord.value == appliedRecord.value) {
            return current;
        }
        return null;
    }

    @Override
    public final void prependStateRecord(final BaseNode baseNode) {
        this.state = (IntStateRecord) baseNode;
    }

    @Override
    public final EqualityChecker getPolicy() {
        return LayoutConstants.neverEqualPolicy;
    }
}
