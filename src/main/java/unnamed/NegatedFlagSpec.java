package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Reads count hidden API restriction values (one LEB128 each) from offset, one per member.
 */
public final class NegatedFlagSpec implements Iterator {
    public final ByteReader2 reader;
    public final int count;
    public int index;

    public NegatedFlagSpec(ByteReader2 buffer, int offset, int count) {
        this.reader = new ByteReader2(offset, buffer);
        this.count = count;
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
