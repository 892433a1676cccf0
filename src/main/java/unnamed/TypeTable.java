package unnamed;

/**
 * A string-valued id section of a dex file: the string ids (each an offset to MUTF-8 string
 * data) or the type ids (each a string index naming a descriptor). get reads one entry by index;
 * getOptional and lookup also accept -1, the dex format's "no index", and give null for it.
 */
public final class TypeTable {
    public final ListSourceState dexFile;
    /** Offset of the first id item. */
    public final int offset;
    public final int size;
    /** True for the type id section, false for the string id section. */
    public final boolean types;

    public TypeTable(ListSourceState dexFile, int offset, int size, boolean types) {
        this.dexFile = dexFile;
        this.offset = offset;
        this.size = size;
        this.types = types;
    }

    /** The byte offset of id item index. */
    public int offsetOf(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(String.format("Invalid %s index %d, not in [0, %d)",
                    types ? "type" : "string", index, size));
        }
        return offset + index * 4;
    }

    public String get(int index) {
        int itemOffset = dexFile.buffer.readPositiveInt(offsetOf(index));
        if (types) {
            return dexFile.strings.get(itemOffset);
        }
        ByteReader2 reader = new ByteReader2(itemOffset, dexFile.buffer);
        int utf16Length = reader.readUnsigned(false);
        return ListSourceState.decodeMutf8(dexFile.buffer.buffer, reader.offset, utf16Length);
    }

    public String getString(int index) {
        return get(index);
    }

    public String getOptional(int index) {
        return index == -1 ? null : get(index);
    }

    public String lookup(int index) {
        return getOptional(index);
    }
}
