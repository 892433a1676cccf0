package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Iterates a pool's items (item to index entries, in insertion order) for a ConcatCollection. */
public final class CollectionIterator implements Iterator {
    public final Iterator entries;

    public CollectionIterator(ConcatCollection collection) {
        this.entries = ((LinkedHashMap) ((OrderedMapHolder) collection.source).map).entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return (Map.Entry) entries.next();
    }
}
