package unnamed;

import java.util.AbstractList;

/**
 * The parameter types of a prototype, read in place from its type list: count type indices of
 * elementSize bytes each, starting at offset.
 */
public final class NameListItems extends AbstractList {
    public final NameListRecord owner;
    public final int offset;
    public final int count;
    public final int elementSize;

    public NameListItems(NameListRecord owner, int offset, int count, int elementSize) {
        this.owner = owner;
        this.offset = offset;
        this.count = count;
        this.elementSize = elementSize;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("Index: " + index + ", size: " + count);
        }
        ListSourceState dexFile = owner.reader;
        return dexFile.typeSection.get(dexFile.buffer.readUShort(offset + index * elementSize));
    }

    @Override
    public int size() {
        return count;
    }
}
