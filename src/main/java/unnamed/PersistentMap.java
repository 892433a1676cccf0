package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * An immutable hash map over a hash trie (kotlinx's PersistentHashMap): node is the root and size
 * the entry count. Changes go through a builder (PersistentHashMap), whose build returns a new map
 * sharing the unchanged parts of the trie.
 */
public final class PersistentMap extends AbstractMap {
    public static final PersistentMap EMPTY = new PersistentMap(TrieNode.EMPTY, 0);

    public final TrieNode node;
    public final int size;

    public PersistentMap(TrieNode node, int size) {
        this.node = node;
        this.size = size;
    }

    private static int hashOf(Object key) {
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public boolean containsKey(Object key) {
        return this.node.containsKey(hashOf(key), 0, key);
    }

    @Override
    public Object get(Object key) {
        return this.node.get(hashOf(key), 0, key);
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                ArrayList entries = new ArrayList(PersistentMap.this.size);
                PersistentMap.this.node.collectEntries(entries);
                return Collections.unmodifiableList(entries).iterator();
            }

            @Override
            public int size() {
                return PersistentMap.this.size;
            }
        };
    }

    /** A builder starting from this map's contents. */
    public PersistentHashMap builder() {
        return new PersistentHashMap(this);
    }
}
