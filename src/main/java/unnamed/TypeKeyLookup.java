package unnamed;

/**
 * One entry of a dex file's map list, read in place: the item type, the number of items and
 * the offset of the first.
 */
public final class TypeKeyLookup {
    public final ListSourceState dexFile;
    public final int offset;

    public TypeKeyLookup(ListSourceState dexFile, int offset) {
        this.dexFile = dexFile;
        this.offset = offset;
    }

    public int getType() {
        return dexFile.buffer.readUShort(offset);
    }

    public int getItemCount() {
        return dexFile.buffer.readPositiveInt(offset + 4);
    }

    public int getOffset() {
        return dexFile.buffer.readPositiveInt(offset + 8);
    }
}
