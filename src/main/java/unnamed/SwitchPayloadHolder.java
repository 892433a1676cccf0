package unnamed;

/**
 * The entries of a sparse-switch payload, each read on access.
 */
public final class SwitchPayloadHolder extends BoundedList {
    public final SparseSwitchPayloadNode payload;

    public SwitchPayloadHolder(SparseSwitchPayloadNode payload) {
        this.payload = payload;
    }

    @Override
    public Object elementAt(int index) {
        return new SlotLookup(this, index, 1);
    }

    @Override
    public int size() {
        return payload.targetCount;
    }
}
