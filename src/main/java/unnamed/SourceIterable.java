package unnamed;

import java.util.Iterator;

/**
 * Adapts a {@link PatternInput} to an {@link Iterable}.
 */
public final class SourceIterable implements Iterable, CollectionMarker {
    public final PatternInput source;

    public SourceIterable(PatternInput source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        // Each call starts a new PatternMatchIterator over the same source.
        return new PatternMatchIterator(source);
    }
}
