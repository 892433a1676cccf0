package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * An observable map for settings screens: the whole map lives in one snapshot state, so a
 * composition that reads any entry recomposes after a write. Writes copy the map and count a
 * modification; iterators check that count, like a HashMap's.
 */
public class ConfigStore implements Map {
    /** One immutable version of the map and its modification count. */
    public static final class Record {
        public final Map map;
        public final int d;

        public Record(Map map, int d) {
            this.map = map;
            this.d = d;
        }
    }

    private final ParcelableMutableState state =
            new ParcelableMutableState(new Record(Collections.emptyMap(), 0), (a, b) -> a == b);

    public ConfigStore() {
    }

    /** The current version; reading it inside a composition subscribes to later writes. */
    public final Record e() {
        return (Record) state.getValue();
    }

    private synchronized Object write(Object key, Object value, boolean remove) {
        Record current = e();
        LinkedHashMap copy = new LinkedHashMap(current.map);
        Object previous = remove ? copy.remove(key) : copy.put(key, value);
        if (remove && previous == null && !current.map.containsKey(key)) {
            return null;
        }
        state.setValue(new Record(Collections.unmodifiableMap(copy), current.d + 1));
        return previous;
    }

    @Override
    public int size() {
        return e().map.size();
    }

    @Override
    public boolean isEmpty() {
        return e().map.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return e().map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return e().map.containsValue(value);
    }

    @Override
    public Object get(Object key) {
        return e().map.get(key);
    }

    @Override
    public Object put(Object key, Object value) {
        return write(key, value, false);
    }

    @Override
    public Object remove(Object key) {
        return write(key, null, true);
    }

    @Override
    public synchronized void putAll(Map other) {
        if (other.isEmpty()) {
            return;
        }
        Record current = e();
        LinkedHashMap copy = new LinkedHashMap(current.map);
        copy.putAll(other);
        state.setValue(new Record(Collections.unmodifiableMap(copy), current.d + 1));
    }

    @Override
    public synchronized void clear() {
        Record current = e();
        if (!current.map.isEmpty()) {
            state.setValue(new Record(Collections.emptyMap(), current.d + 1));
        }
    }

    @Override
    public Set keySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new MapEntryIterator(ConfigStore.this, e().map.entrySet().iterator(), 1);
            }

            @Override
            public int size() {
                return ConfigStore.this.size();
            }

            @Override
            public boolean contains(Object o) {
                return containsKey(o);
            }
        };
    }

    @Override
    public Collection values() {
        return new AbstractCollection() {
            @Override
            public Iterator iterator() {
                return new MapEntryIterator(ConfigStore.this, e().map.entrySet().iterator(), 2);
            }

            @Override
            public int size() {
                return ConfigStore.this.size();
            }
        };
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new MapEntryIterator(ConfigStore.this, e().map.entrySet().iterator(), 0);
            }

            @Override
            public int size() {
                return ConfigStore.this.size();
            }
        };
    }

    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof Map && e().map.equals(other);
    }

    @Override
    public int hashCode() {
        return e().map.hashCode();
    }

    @Override
    public String toString() {
        return e().map.toString();
    }
}
