package unnamed;

import java.util.Iterator;

/** An iterable whose iterators come from newIterator. */
public abstract class IterableSource implements Iterable {
    /** A new iterator over the elements. */
    public abstract Iterator newIterator();

    @Override
    public Iterator iterator() {
        return newIterator();
    }
}
