package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The items of one iterable followed by those of another.
 */
public final class ConcatIterable implements Iterable {
    public final Iterable first;
    public final Iterable second;

    public ConcatIterable(Iterable first, Iterable second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Iterator iterator() {
        Iterator head = first.iterator();
        Iterator tail = second.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return head.hasNext() || tail.hasNext();
            }

            @Override
            public Object next() {
                if (head.hasNext()) {
                    return head.next();
                }
                if (tail.hasNext()) {
                    return tail.next();
                }
                throw new NoSuchElementException();
            }
        };
    }
}
