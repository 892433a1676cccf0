package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Reads a class's hidden API restriction values for one group of members (kind 0 static fields,
 * 1 instance fields, 2 methods): count LEB128 values from offset, one per member.
 */
public final class RestrictionReader implements Iterator {
    public final EditBuffer link;
    public final ByteReader2 reader;
    public final int count;
    public final int kind;
    public int index;

    public RestrictionReader(EditBuffer link, ByteReader2 buffer, int offset, int count, int kind) {
        this.link = link;
        this.reader = new ByteReader2(offset, buffer);
        this.count = count;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < count;
    }

    @Override
    public Object next() {
        if (index >= count) {
            throw new NoSuchElementException();
        }
        index++;
        return reader.readUnsigned(false);
    }
}
