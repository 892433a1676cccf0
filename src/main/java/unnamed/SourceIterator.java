package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks the ElementSource of a SwitchIterable by index, from the first element to the last. */
public final class SourceIterator implements Iterator {
    public final ElementSource source;
    public int index;

    public SourceIterator(SwitchIterable owner) {
        this.source = (ElementSource) owner.source;
    }

    @Override
    public boolean hasNext() {
        return index < source.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        return source.get(index++);
    }
}
