/*
 * Mutable builder over a persistent hash trie that starts from a PersistentMap snapshot. Each edit
 * replaces node with the trie the edit returns and passes this map as owner, and build turns the
 * current trie back into a snapshot. put and remove clear oldValue first and read it after the
 * trie call, which is how they return the previous value. Null keys hash to 0.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class PersistentHashMap extends AbstractMap implements Map, MutableMarker {
    public PersistentMap root;
    public MutationOwner builder;
    public TrieNode node;
    public int size;
    public int modCount;
    public Object oldValue;

    public PersistentHashMap(PersistentMap map) {
        this.root = map;
        this.builder = new MutationOwner(10);
        this.node = map.node;
        this.size = map.size;
    }

    public PersistentMap build() {
        TrieNode current = this.node;
        PersistentMap built = this.root;
        if (current != built.node) {
            // Each new snapshot gets a fresh owner token, so its nodes are no longer tied to the
            // token used for later edits. If node is unchanged, the old snapshot is returned.
            this.builder = new MutationOwner(10);
            built = new PersistentMap(this.node, this.size);
        }
        this.root = built;
        return built;
    }

    public PersistentMap getRoot() {
        return build();
    }

    public final void updateSize(int i) {
        this.size = i;
        // Every recorded size change also increments modCount.
        this.modCount++;
    }

    @Override
    public final void clear() {
        this.node = TrieNode.EMPTY;
        updateSize(0);
    }

    @Override
    public boolean containsKey(Object obj) {
        Object key = obj;
        return this.node.containsKey(key != null ? key.hashCode() : 0, 0, obj);
    }

	@Override
	public final Set entrySet() {
		return new MapSetView(0, this);
		}
    @Override
    public Object get(Object obj) {
        Object key = obj;
        return this.node.get(key != null ? key.hashCode() : 0, 0, obj);
    }

    @Override
    public final Set keySet() {
        return new MapSetView(1, this);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        this.oldValue = null;
        Object key = obj;
        this.node = this.node.put(key != null ? key.hashCode() : 0, obj, obj2, 0, this);
        return this.oldValue;
    }

    @Override
    public final void putAll(Map map) {
        PersistentMap source;
        PersistentMap persistentSource = map instanceof PersistentMap ? (PersistentMap) map : null;
        if (persistentSource == null) {
            PersistentHashMap persistentHashMap = map instanceof PersistentHashMap ? (PersistentHashMap) map : null;
            // A builder source is first turned into a snapshot so that its trie can be merged
            // directly.
            source = persistentHashMap != null ? persistentHashMap.build() : null;
        } else {
            source = persistentSource;
        }
        if (source == null) {
            super.putAll(map);
            return;
        }
        IntCounter counter = new IntCounter();
        counter.count = 0;
        int i = this.size;
        TrieNode current = this.node;
        TrieNode sourceNode = source.node;
        sourceNode.getClass();
        this.node = current.putAll(sourceNode, 0, counter, this);
        // counter ends up holding the number of keys present in both tries. Example: 5 entries
        // plus a source of 3 with 1 shared key give 5 + 3 - 1 = 7.
        int i2 = (source.size + i) - counter.count;
        // Size and modCount are left alone when every source key was already present.
        if (i != i2) {
            updateSize(i2);
        }
    }

    @Override
    public Object remove(Object obj) {
        this.oldValue = null;
        Object key = obj;
        TrieNode n = this.node.remove(key != null ? key.hashCode() : 0, obj, 0, this);
        if (n == null) {
            // A null result from the trie means nothing is left, so the map switches to
            // TrieNode.EMPTY.
            n = TrieNode.EMPTY;
        }
        this.node = n;
        return this.oldValue;
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        TrieNode o;
        int i = this.size;
        Object key = obj;
        int hashCode = key != null ? key.hashCode() : 0;
        o = this.node.removeEntry(hashCode, obj, obj2, 0, this);
        if (o == null) {
            o = TrieNode.EMPTY;
        }
        this.node = o;
        // A removal is detected only by the size changing during removeEntry, which receives this
        // map as owner.
        return i != this.size;
    }

	@Override
	public final int size() {
		return this.size;
	}

	@Override
	public final Collection values() {
		return new MapValuesView(this);
	}
}
