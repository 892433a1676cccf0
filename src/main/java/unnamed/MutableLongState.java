/*
 * A snapshot-aware mutable long. The value lives in a chain of records that are read through
 * `Snapshots.readable` and written through `Snapshots.writableRecord` under `Snapshots.LOCK`, with
 * a write notification sent after each change. Parcelling stores only the current value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MutableLongState extends MutableState2 implements Parcelable, CurrentStateSource, Readable, MutableState {
  public static final Parcelable.Creator<MutableLongState> CREATOR = new ParcelableCreator(4);
  public SequencedNode record;

  /**
   * The first record is tagged with the current snapshot's id. Outside a global snapshot, a second
   * record with id 1 and the same value is linked after it.
   */
  public MutableLongState(long value) {
    SnapshotBase snapshot = Snapshots.currentSnapshot();
    SequencedNode node = new SequencedNode(snapshot.getId(), value);
    if (!(snapshot instanceof GlobalSnapshot)) {
      node.next = new SequencedNode(1L, value);
    }
    this.record = node;
  }

  @Override
  public final BaseNode getFirstStateRecord() {
    return this.record;
  }

  @Override
  public final BaseNode mergeRecords(BaseNode previous, BaseNode current, BaseNode applied) {
    // Merging succeeds only when the current and applied records hold the same long; otherwise it
    // returns null.
    return ((SequencedNode) current).sequence == ((SequencedNode) applied).sequence ? current : null;
  }

  @Override
  public final void setFirstStateRecord(BaseNode value) {
    this.record = (SequencedNode) value;
  }

  @Override
  public final EqualityChecker policy() {
    return LayoutConstants.neverEqualPolicy;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public final long getLong() {
    return ((SequencedNode) Snapshots.readable(this.record, this)).sequence;
  }

  @Override
  public final Object getValue() {
    return this.getLong();
  }

  public final void setLong(long value) {
    // Writing the value it already holds does nothing: no record is created and no notification is
    // sent.
    SequencedNode current = (SequencedNode) Snapshots.firstReadable(this.record);
    if (current.sequence != value) {
      SequencedNode record = this.record;
      SnapshotBase snapshot;
      // The snapshot is looked up and the writable record obtained together under the lock; the
      // notification is sent after the lock is released.
      synchronized (Snapshots.LOCK) {
        snapshot = Snapshots.currentSnapshot();
        ((SequencedNode) Snapshots.writableRecord(record, this, snapshot, current)).sequence = value;
      }
      Snapshots.notifyWrite(snapshot, this);
    }
  }

  @Override
  public final void setValue(Object value) {
    // Accepts any Number and truncates it with `longValue`, so 2.9 is stored as 2; a value that is
    // not a Number throws ClassCastException.
    this.setLong(((Number) value).longValue());
  }

  @Override
  public final String toString() {
    return "MutableLongState(value=" + ((SequencedNode) Snapshots.firstReadable(this.record)).sequence + ")@" + this.hashCode();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    parcel.writeLong(this.getLong());
  }
}
