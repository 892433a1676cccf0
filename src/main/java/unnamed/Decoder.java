package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over items of varying size stored back to back in a dex buffer: each call to decode
 * reads the next item at the reader's cursor. A subclass ends the run by setting state or status
 * to 3 (or by returning null); the item is decoded one step ahead of next().
 */
public abstract class Decoder implements Iterator {
    /** The cursor the items are read from. */
    public final ByteReader2 reader;
    /** Set to 3 by a subclass when the items are exhausted. */
    public int state;
    /** Set to 3 by a subclass when the items are exhausted; the same meaning as state. */
    public int status;
    private Object nextItem;
    private boolean ready;

    public Decoder(ByteReader2 buffer, int offset) {
        this.reader = new ByteReader2(offset, buffer);
    }

    /** Reads the item at the reader's cursor and moves past it; null or state 3 ends the run. */
    public abstract Object decode(ByteReader2 reader);

    private boolean finished() {
        return state == 3 || status == 3;
    }

    @Override
    public boolean hasNext() {
        if (ready) {
            return true;
        }
        if (finished()) {
            return false;
        }
        Object item = decode(reader);
        if (item == null || finished()) {
            state = 3;
            return false;
        }
        nextItem = item;
        ready = true;
        return true;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object item = nextItem;
        nextItem = null;
        ready = false;
        return item;
    }
}
