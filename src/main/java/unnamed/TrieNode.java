package unnamed;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A node of the hash trie behind the persistent hash maps (a compressed hash-array mapped trie):
 * 5 bits of the key hash choose one of 32 positions per level; dataMap marks positions holding an
 * entry (key and value side by side at the front of buffer) and nodeMap positions holding a child
 * node (at the back of buffer, in reverse order). Below the last level, keys with equal hashes
 * share a collision node that holds its entries in a plain list. Nodes are never changed once
 * built: every update copies the path it changes and returns the new node.
 */
public final class TrieNode {
    private static final int BITS = 5;
    private static final int MAX_SHIFT = 30;

    public static final TrieNode EMPTY = new TrieNode(0, 0, new Object[0]);

    public final int dataMap;
    public final int nodeMap;
    public final Object[] buffer;

    public TrieNode(int dataMap, int nodeMap, Object[] buffer) {
        this.dataMap = dataMap;
        this.nodeMap = nodeMap;
        this.buffer = buffer;
    }

    private static int positionMask(int hash, int shift) {
        return 1 << (hash >>> shift & 31);
    }

    private int entryKeyIndex(int position) {
        return 2 * Integer.bitCount(this.dataMap & (position - 1));
    }

    private int nodeIndex(int position) {
        return this.buffer.length - 1 - Integer.bitCount(this.nodeMap & (position - 1));
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private static int hashOf(Object key) {
        return key != null ? key.hashCode() : 0;
    }

    private boolean isCollision(int shift) {
        return shift > MAX_SHIFT;
    }

    // ---- reads ----

    public boolean containsKey(int hash, int shift, Object key) {
        if (isCollision(shift)) {
            return collisionIndex(key) >= 0;
        }
        int position = positionMask(hash, shift);
        if ((this.dataMap & position) != 0) {
            return same(key, this.buffer[entryKeyIndex(position)]);
        }
        if ((this.nodeMap & position) != 0) {
            return ((TrieNode) this.buffer[nodeIndex(position)]).containsKey(hash, shift + BITS, key);
        }
        return false;
    }

    public Object get(int hash, int shift, Object key) {
        if (isCollision(shift)) {
            int index = collisionIndex(key);
            return index >= 0 ? this.buffer[index + 1] : null;
        }
        int position = positionMask(hash, shift);
        if ((this.dataMap & position) != 0) {
            int index = entryKeyIndex(position);
            return same(key, this.buffer[index]) ? this.buffer[index + 1] : null;
        }
        if ((this.nodeMap & position) != 0) {
            return ((TrieNode) this.buffer[nodeIndex(position)]).get(hash, shift + BITS, key);
        }
        return null;
    }

    private int collisionIndex(Object key) {
        for (int i = 0; i < this.buffer.length; i += 2) {
            if (same(key, this.buffer[i])) {
                return i;
            }
        }
        return -1;
    }

    /** Adds every entry under this node to out, as immutable map entries. */
    public void collectEntries(List out) {
        int entryEnd = isCollisionNode() ? this.buffer.length : 2 * Integer.bitCount(this.dataMap);
        for (int i = 0; i < entryEnd; i += 2) {
            out.add(new AbstractMap.SimpleImmutableEntry(this.buffer[i], this.buffer[i + 1]));
        }
        for (int i = entryEnd; i < this.buffer.length; i++) {
            ((TrieNode) this.buffer[i]).collectEntries(out);
        }
    }

    private boolean isCollisionNode() {
        // Collision nodes hold only entries and use neither bitmap.
        return this.dataMap == 0 && this.nodeMap == 0;
    }

    // ---- updates (the builder records the old value and the size) ----

    /** The node with key mapped to value; builder.oldValue gets the previous value. */
    public TrieNode put(int hash, Object key, Object value, int shift, PersistentHashMap builder) {
        if (isCollision(shift)) {
            int index = collisionIndex(key);
            if (index >= 0) {
                builder.oldValue = this.buffer[index + 1];
                if (this.buffer[index + 1] == value) {
                    return this;
                }
                Object[] copy = this.buffer.clone();
                copy[index + 1] = value;
                return new TrieNode(0, 0, copy);
            }
            builder.updateSize(builder.size + 1);
            Object[] copy = Arrays.copyOf(this.buffer, this.buffer.length + 2);
            copy[this.buffer.length] = key;
            copy[this.buffer.length + 1] = value;
            return new TrieNode(0, 0, copy);
        }
        int position = positionMask(hash, shift);
        if ((this.dataMap & position) != 0) {
            int index = entryKeyIndex(position);
            Object existingKey = this.buffer[index];
            if (same(key, existingKey)) {
                builder.oldValue = this.buffer[index + 1];
                if (this.buffer[index + 1] == value) {
                    return this;
                }
                Object[] copy = this.buffer.clone();
                copy[index + 1] = value;
                return new TrieNode(this.dataMap, this.nodeMap, copy);
            }
            // Two keys meet at this position: both move down into a new child node.
            builder.updateSize(builder.size + 1);
            TrieNode child = makeNode(hashOf(existingKey), existingKey, this.buffer[index + 1], hash, key, value, shift + BITS);
            return moveEntryToNode(index, position, child);
        }
        if ((this.nodeMap & position) != 0) {
            int index = nodeIndex(position);
            TrieNode child = (TrieNode) this.buffer[index];
            TrieNode updated = child.put(hash, key, value, shift + BITS, builder);
            if (updated == child) {
                return this;
            }
            Object[] copy = this.buffer.clone();
            copy[index] = updated;
            return new TrieNode(this.dataMap, this.nodeMap, copy);
        }
        builder.updateSize(builder.size + 1);
        int index = entryKeyIndex(position);
        Object[] copy = new Object[this.buffer.length + 2];
        System.arraycopy(this.buffer, 0, copy, 0, index);
        copy[index] = key;
        copy[index + 1] = value;
        System.arraycopy(this.buffer, index, copy, index + 2, this.buffer.length - index);
        return new TrieNode(this.dataMap | position, this.nodeMap, copy);
    }

    private TrieNode moveEntryToNode(int keyIndex, int position, TrieNode child) {
        int newDataMap = this.dataMap ^ position;
        int newNodeMap = this.nodeMap | position;
        Object[] result = new Object[this.buffer.length - 1];
        int entryEnd = 2 * Integer.bitCount(this.dataMap);
        System.arraycopy(this.buffer, 0, result, 0, keyIndex);
        System.arraycopy(this.buffer, keyIndex + 2, result, keyIndex, entryEnd - keyIndex - 2);
        // Children sit at the back, the lowest position last.
        for (int bits = newNodeMap; bits != 0; bits &= bits - 1) {
            int q = bits & -bits;
            int to = result.length - 1 - Integer.bitCount(newNodeMap & (q - 1));
            result[to] = q == position ? child : this.buffer[nodeIndex(q)];
        }
        return new TrieNode(newDataMap, newNodeMap, result);
    }

    private static TrieNode makeNode(int hash1, Object key1, Object value1, int hash2, Object key2, Object value2, int shift) {
        if (shift > MAX_SHIFT) {
            return new TrieNode(0, 0, new Object[]{key1, value1, key2, value2});
        }
        int position1 = positionMask(hash1, shift);
        int position2 = positionMask(hash2, shift);
        if (position1 != position2) {
            Object[] buffer = Integer.compareUnsigned(position1, position2) < 0
                    ? new Object[]{key1, value1, key2, value2}
                    : new Object[]{key2, value2, key1, value1};
            return new TrieNode(position1 | position2, 0, buffer);
        }
        TrieNode child = makeNode(hash1, key1, value1, hash2, key2, value2, shift + BITS);
        return new TrieNode(0, position1, new Object[]{child});
    }

    /** The node without key (null when nothing is left); builder.oldValue gets the removed value. */
    public TrieNode remove(int hash, Object key, int shift, PersistentHashMap builder) {
        return removeMatching(hash, key, null, false, shift, builder);
    }

    /** The node without key if it maps to value (null when nothing is left). */
    public TrieNode removeEntry(int hash, Object key, Object value, int shift, PersistentHashMap builder) {
        return removeMatching(hash, key, value, true, shift, builder);
    }

    private TrieNode removeMatching(int hash, Object key, Object value, boolean checkValue, int shift, PersistentHashMap builder) {
        if (isCollision(shift)) {
            int index = collisionIndex(key);
            if (index < 0 || (checkValue && !same(value, this.buffer[index + 1]))) {
                return this;
            }
            builder.oldValue = this.buffer[index + 1];
            builder.updateSize(builder.size - 1);
            if (this.buffer.length == 2) {
                return null;
            }
            return new TrieNode(0, 0, removeRange(this.buffer, index, 2));
        }
        int position = positionMask(hash, shift);
        if ((this.dataMap & position) != 0) {
            int index = entryKeyIndex(position);
            if (!same(key, this.buffer[index]) || (checkValue && !same(value, this.buffer[index + 1]))) {
                return this;
            }
            builder.oldValue = this.buffer[index + 1];
            builder.updateSize(builder.size - 1);
            if (this.buffer.length == 2) {
                return null;
            }
            return new TrieNode(this.dataMap ^ position, this.nodeMap, removeRange(this.buffer, index, 2));
        }
        if ((this.nodeMap & position) != 0) {
            int index = nodeIndex(position);
            TrieNode child = (TrieNode) this.buffer[index];
            TrieNode updated = child.removeMatching(hash, key, value, checkValue, shift + BITS, builder);
            if (updated == child) {
                return this;
            }
            if (updated == null) {
                if (this.buffer.length == 1) {
                    return null;
                }
                return new TrieNode(this.dataMap, this.nodeMap ^ position, removeRange(this.buffer, index, 1));
            }
            Object[] copy = this.buffer.clone();
            copy[index] = updated;
            return new TrieNode(this.dataMap, this.nodeMap, copy);
        }
        return this;
    }

    private static Object[] removeRange(Object[] buffer, int index, int count) {
        Object[] copy = new Object[buffer.length - count];
        System.arraycopy(buffer, 0, copy, 0, index);
        System.arraycopy(buffer, index + count, copy, index, buffer.length - index - count);
        return copy;
    }

    /**
     * This node with all entries of other added (other's values win); counter counts the keys
     * both already had. The builder's size is set by the caller afterwards.
     */
    public TrieNode putAll(TrieNode other, int shift, IntCounter counter, PersistentHashMap builder) {
        java.util.ArrayList entries = new java.util.ArrayList();
        other.collectEntries(entries);
        TrieNode result = this;
        for (Object each : entries) {
            Map.Entry entry = (Map.Entry) each;
            Object key = entry.getKey();
            int hash = hashOf(key);
            if (result.containsKey(hash, shift, key)) {
                counter.count++;
            }
            result = result.put(hash, key, entry.getValue(), shift, builder);
        }
        return result;
    }
}
