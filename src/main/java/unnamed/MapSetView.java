package unnamed;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;

/**
 * The entries (kind 0) or the keys (kind 1) of a persistent map builder, as a live set: size,
 * membership and removal go to the builder; an entry's setValue puts the new value in it.
 */
public final class MapSetView extends AbstractSet {
    public final int kind;
    public final PersistentHashMap builder;

    public MapSetView(int kind, PersistentHashMap builder) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public int size() {
        return this.builder.size;
    }

    @Override
    public boolean contains(Object element) {
        if (this.kind != 0) {
            return this.builder.containsKey(element);
        }
        if (!(element instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) element;
        Object key = entry.getKey();
        return this.builder.containsKey(key) && java.util.Objects.equals(this.builder.get(key), entry.getValue());
    }

    @Override
    public boolean remove(Object element) {
        if (this.kind != 0) {
            if (!this.builder.containsKey(element)) {
                return false;
            }
            this.builder.remove(element);
            return true;
        }
        if (!(element instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) element;
        return this.builder.remove(entry.getKey(), entry.getValue());
    }

    @Override
    public void clear() {
        this.builder.clear();
    }

    @Override
    public Iterator iterator() {
        return new BuilderIterator(this.builder, entry -> {
            if (kind != 0) {
                return entry.getKey();
            }
            return new java.util.AbstractMap.SimpleEntry(entry.getKey(), entry.getValue()) {
                @Override
                public Object setValue(Object value) {
                    builder.put(getKey(), value);
                    return super.setValue(value);
                }
            };
        });
    }

    /**
     * Iterates a snapshot of a persistent map builder's entries, giving what view makes of each
     * (entry, key or value); remove deletes the last one's key from the builder.
     */
    static final class BuilderIterator implements Iterator {
        private final PersistentHashMap builder;
        private final Iterator source;
        private final Function<Map.Entry, Object> view;
        private Map.Entry last;

        BuilderIterator(PersistentHashMap builder, Function<Map.Entry, Object> view) {
            ArrayList entries = new ArrayList(builder.size);
            builder.node.collectEntries(entries);
            this.builder = builder;
            this.source = entries.iterator();
            this.view = view;
        }

        @Override
        public boolean hasNext() {
            return source.hasNext();
        }

        @Override
        public Object next() {
            this.last = (Map.Entry) source.next();
            return view.apply(this.last);
        }

        @Override
        public void remove() {
            if (this.last == null) {
                throw new IllegalStateException();
            }
            builder.remove(this.last.getKey());
            this.last = null;
        }
    }
}
