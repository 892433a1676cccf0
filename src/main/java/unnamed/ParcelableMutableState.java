/*
 * Snapshot-aware mutable state whose value lives in a chain of SnapshotValue records starting at
 * head, and which can be written to a Parcel. Reads resolve through Snapshots.readable. A write
 * goes ahead only when the policy says the new value differs. A merge keeps the current record
 * when the policy matches the current and applied values, and otherwise yields null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableMutableState extends MutableState2 implements Parcelable, CurrentStateSource {
    /**
     * Used by Parcel to rebuild instances from what writeToParcel wrote.
     */
    public static final Parcelable.Creator<ParcelableMutableState> CREATOR = new ParcelableMutableStateCreator();
    public final EqualityChecker policy;
    public SnapshotValue head;

    public ParcelableMutableState(Object value, EqualityChecker policy) {
        this.policy = policy;
        SnapshotBase snapshot = Snapshots.currentSnapshot();
        // The first record is tagged with the id of whichever snapshot is current at construction.
        SnapshotValue snapshotValue = new SnapshotValue(snapshot.getId(), value);
        // outside the global snapshot an extra record with id 1 is linked as the next one
        if (!(snapshot instanceof GlobalSnapshot)) {
            snapshotValue.next = new SnapshotValue(1L, value);
        }
        this.head = snapshotValue;
    }

    @Override
    public final BaseNode getFirstStateRecord() {
        return this.head;
    }

    @Override
    public final BaseNode mergeStateRecords(BaseNode previous, BaseNode current, BaseNode applied) {
        SnapshotValue previousValue = (SnapshotValue) previous;
        SnapshotValue currentValue = (SnapshotValue) current;
        SnapshotValue appliedValue = (SnapshotValue) applied;
        // Returns current only when the policy treats the current and applied values as matching;
        // any other case returns null.
        if (this.policy.matches(currentValue.value, appliedValue.value)) {
            return current;
        }
        return null;
    }

    @Override
    public final void setFirstStateRecord(BaseNode value) {
        this.head = (SnapshotValue) value;
    }

    @Override
    public final EqualityChecker getPolicy() {
        return this.policy;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final Object getValue() {
        return ((SnapshotValue) Snapshots.readable(this.head, this)).value;
    }

    @Override
    public final void setValue(Object property) {
        SnapshotValue first = (SnapshotValue) Snapshots.currentRecord(this.head);
        // If the policy treats the new value as equal to the current one, no record is written and
        // no write is notified.
        if (!this.policy.matches(first.value, property)) {
            SnapshotValue head = this.head;
            SnapshotBase snapshot;
            // The record lookup and the assignment happen under Snapshots.lock. The write
            // notification is sent after the lock is released.
            synchronized (Snapshots.lock) {
                snapshot = Snapshots.currentSnapshot();
                ((SnapshotValue) Snapshots.overwritableRecord(head, this, snapshot, first)).value = property;
            }
            Snapshots.notifyWrite(snapshot, this);
        }
    }

    @Override
    public final String toString() {
        // Uses currentRecord rather than the readable path that getValue takes.
        Object readable = ((SnapshotValue) Snapshots.currentRecord(this.head)).value;
        int hashCode = hashCode();
        return "MutableState(value=" + readable + ")@" + hashCode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(getValue());
        AdjustmentMode referential = AdjustmentMode.referential;
        EqualityChecker policy = this.policy;
        int policyCode;
        // Policy codes follow the value: 0 for referential, 1 for never-equal and 2 for
        // structural.
        if (ObjectUtils.areEqual(policy, referential)) {
            policyCode = 0;
        } else if (ObjectUtils.areEqual(policy, LayoutConstants.neverEqualPolicy)) {
            policyCode = 1;
        } else {
            if (!ObjectUtils.areEqual(policy, AdjustmentMode.structural)) {
                // For any other policy the value has already been written, but no code follows it.
                Logger.warn("Only known types of MutableState's SnapshotMutationPolicy are supported");
                return;
            }
            policyCode = 2;
        }
        parcel.writeInt(policyCode);
    }
}
