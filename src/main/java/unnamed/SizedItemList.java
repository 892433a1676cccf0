/*
 * A fixed-length list view with two modes. In mode 0, elements are 12-byte entries read from a
 * ListSourceState buffer, and the size is given at construction. In other modes, elements are
 * SlotLookup views and the size comes from a PackedSwitchPayload's targetCount.
 */
package unnamed;

public final class SizedItemList extends BoundedList {
    public final int mode;
    public final Object source;
    public final int fixedSize;

    public SizedItemList(int fixedSize, int mode, Object source) {
        this.mode = mode;
        this.source = source;
        this.fixedSize = fixedSize;
    }

    @Override
    public final Object elementAt(int idx) {
        switch (this.mode) {
            case 0:
                ListSourceState state = (ListSourceState) this.source;
                // entries are 12 bytes each and follow a 4-byte count
                int entryOffset = idx * 12 + (state.offset + 4);
                return new TypeKeyLookup(state, entryOffset);
            default:
                return new SlotLookup(this, idx, 0);
        }
    }

    @Override
    public final int size() {
        switch (this.mode) {
            case 0:
                return this.fixedSize;
            default:
                // In this mode fixedSize is ignored, and the source must be a PackedSwitchPayload.
                return ((PackedSwitchPayload) this.source).targetCount;
        }
    }
}
