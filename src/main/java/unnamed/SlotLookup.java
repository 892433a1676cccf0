/*
 * Resolves the key and target offset of the entry at index from one of two table layouts, chosen
 * by kind. Kind 0 derives keys from a fixed base and reads offsets from a table. Other kinds read
 * keys and offsets from consecutive int tables in the payload.
 */
package unnamed;

public final class SlotLookup implements KeyOffsetSource {
    public final int kind;
    public final BoundedList source;
    public final int index;

    public SlotLookup(BoundedList source, int index, int kind) {
        this.kind = kind;
        this.source = source;
        this.index = index;
    }

    @Override
    public final int getKey() {
        int kind = this.kind;
        int index = this.index;
        BoundedList source = this.source;
        switch (kind) {
            case 0: {
                // Keys are consecutive: with fixedSize 10, index 3 has key 13.
                return ((SizedItemList) source).fixedSize + index;
            }
            default: {
                AbstractScopedNode cursor = ((SwitchPayloadHolder) source).payload;
                // Keys are 4-byte ints starting 4 bytes past the payload index; index 2 at payload
                // index 100 reads offset 112.
                return cursor.scope.context.readInt((index * 4) + (cursor.index + 4));
            }
        }
    }

    @Override
    public final int getOffset() {
        int kind = this.kind;
        int index = this.index;
        BoundedList source = this.source;
        switch (kind) {
            case 0: {
                AbstractScopedNode cursor = (PackedSwitchPayload) ((SizedItemList) source).source;
                // Offsets start 8 bytes past the cursor index; index 1 at cursor index 20 reads
                // offset 32.
                return cursor.scope.context.readInt((index * 4) + (cursor.index + 8));
            }
            default: {
                SparseSwitchPayloadNode node = ((SwitchPayloadHolder) source).payload;
                ByteReader2 helper = node.scope.context;
                int base = node.index + 4;
                // Offsets follow the targetCount keys; with node index 10, targetCount 3 and index
                // 2 it reads offset 10 + 4 + 12 + 8 = 34.
                return helper.readInt((index * 4) + ((node.targetCount * 4) + base));
            }
        }
    }
}
