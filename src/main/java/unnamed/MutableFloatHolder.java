package unnamed;

/** A snapshot-backed mutable float state; a write recomposes what read it. */
public final class MutableFloatHolder extends MutableState2 {
    public FloatKeyframe record;

    public MutableFloatHolder(float value) {
        SnapshotBase snapshot = Snapshots.current();
        FloatKeyframe first = new FloatKeyframe(snapshot.getId(), value);
        if (!(snapshot instanceof GlobalSnapshot)) {
            first.next = new FloatKeyframe(1L, value);
        }
        this.record = first;
    }

    public final float getFloatValue() {
        return ((FloatKeyframe) Snapshots.readable(this.record, this)).value;
    }

    public final void setFloatValue(float value) {
        FloatKeyframe current = (FloatKeyframe) Snapshots.currentRecord(this.record);
        if (current.value != value) {
            SnapshotBase snapshot;
            synchronized (Snapshots.lock) {
                snapshot = Snapshots.current();
                ((FloatKeyframe) Snapshots.writableRecord(this.record, this, snapshot, current)).value = value;
            }
            Snapshots.notifyWrite(snapshot, this);
        }
    }

    @Override
    public final Object getValue() {
        return getFloatValue();
    }

    @Override
    public final void setValue(Object value) {
        setFloatValue(((Number) value).floatValue());
    }

    @Override
    public final BaseNode getFirstStateRecord() {
        return this.record;
    }

    @Override
    public final void setFirstStateRecord(BaseNode value) {
        this.record = (FloatKeyframe) value;
    }

    @Override
    public final BaseNode mergeRecords(BaseNode previous, BaseNode current, BaseNode applied) {
        return ((FloatKeyframe) current).value == ((FloatKeyframe) applied).value ? current : null;
    }

    @Override
    public final EqualityChecker policy() {
        return AdjustmentMode.structural;
    }

    @Override
    public final String toString() {
        return "MutableFloatState(value=" + ((FloatKeyframe) Snapshots.currentRecord(this.record)).value + ")@" + hashCode();
    }
}
