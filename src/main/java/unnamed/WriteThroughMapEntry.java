package unnamed;

import java.util.Map;

/**
 * The entry a MapEntryIterator just returned, writing through to its store: setValue puts the new
 * value under the entry's key.
 */
public final class WriteThroughMapEntry implements Map.Entry {
    public final MapEntryIterator iterator;
    private final Object key;
    private Object value;

    public WriteThroughMapEntry(MapEntryIterator iterator) {
        this.iterator = iterator;
        Map.Entry entry = iterator.previousEntry;
        this.key = entry.getKey();
        this.value = entry.getValue();
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object newValue) {
        Object old = value;
        iterator.map.put(key, newValue);
        // The store's change count moved; the iterator stays valid for this write.
        iterator.expectedModCount = iterator.map.e().d;
        value = newValue;
        return old;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry e = (Map.Entry) other;
        return java.util.Objects.equals(key, e.getKey()) && java.util.Objects.equals(value, e.getValue());
    }

    @Override
    public int hashCode() {
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
