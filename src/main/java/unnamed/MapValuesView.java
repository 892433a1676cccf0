package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

/** The values of a persistent map builder, as a live collection; removing goes to the builder. */
public final class MapValuesView extends AbstractCollection {
    public final PersistentHashMap builder;

    public MapValuesView(PersistentHashMap builder) {
        this.builder = builder;
    }

    @Override
    public int size() {
        return this.builder.size;
    }

    @Override
    public Iterator iterator() {
        return new MapSetView.BuilderIterator(this.builder, Map.Entry::getValue);
    }
}
