package unnamed;

import java.util.Iterator;
import java.util.function.Function;

/**
 * Iterates source with every element passed through transform (Kotlin's transforming sequence).
 */
public final class MappingIterator implements Iterator {
    private final Iterator source;
    private final Function transform;

    public MappingIterator(Iterator source, Function transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return transform.apply(source.next());
    }
}
