package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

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
        ArrayList entries = new ArrayList(this.builder.size);
        this.builder.node.collectEntries(entries);
        Iterator source = entries.iterator();
        return new Iterator() {
            private Map.Entry last;

            @Override
            public boolean hasNext() {
                return source.hasNext();
            }

            @Override
            public Object next() {
                this.last = (Map.Entry) source.next();
                return this.last.getValue();
            }

            @Override
            public void remove() {
                if (this.last == null) {
                    throw new IllegalStateException();
                }
                builder.remove(this.last.getKey());
                this.last = null;
            }
        };
    }
}
