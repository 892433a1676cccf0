package unnamed;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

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
                Map.Entry entry = (Map.Entry) source.next();
                this.last = entry;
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
