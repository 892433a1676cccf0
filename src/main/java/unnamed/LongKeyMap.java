package unnamed;

import java.util.HashMap;

/** A mutable map from long keys to values (the build's copy of a long-keyed object map). */
public class LongKeyMap {
    private final HashMap<Long, Object> entries = new HashMap<>();

    /** Stores {@code value} under {@code key}, replacing any earlier value. */
    public void put(long key, Object value) {
        entries.put(key, value);
    }

    /** The value under {@code key}, or null. */
    public Object get(long key) {
        return entries.get(key);
    }

    /** Number of entries. */
    public int getSize() {
        return entries.size();
    }
}
