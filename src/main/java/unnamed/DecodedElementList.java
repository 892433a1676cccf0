package unnamed;

import java.util.AbstractList;

/**
 * The interfaces a class implements, read in place from its type list (a count, then one type
 * index per interface).
 */
public final class DecodedElementList extends AbstractList {
    public final ResourceEntry owner;
    public final int offset;
    public final int count;

    public DecodedElementList(ResourceEntry owner, int offset, int count) {
        this.owner = owner;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("Index: " + index + ", size: " + count);
        }
        ListSourceState dexFile = owner.container;
        return dexFile.typeSection.get(dexFile.buffer.readUShort(offset + 4 + index * 2));
    }

    @Override
    public int size() {
        return count;
    }
}
