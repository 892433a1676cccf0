package unnamed;

import java.util.Arrays;

/** A map from long keys (selectable ids) to int values (their positions in a list), open-addressed. */
public final class LongIntMap {
    private long[] keys;
    private int[] values;
    private boolean[] used;
    private int size;

    public LongIntMap(int initialCapacity) {
        int capacity = Integer.highestOneBit(Math.max(4, initialCapacity * 2 - 1)) << 1;
        this.keys = new long[capacity];
        this.values = new int[capacity];
        this.used = new boolean[capacity];
    }

    private int slot(long key) {
        int mask = this.keys.length - 1;
        int i = (int) (key ^ (key >>> 32)) * 0x9E3779B9 & mask;
        while (this.used[i] && this.keys[i] != key) i = (i + 1) & mask;
        return i;
    }

    public void put(long key, int value) {
        if ((this.size + 1) * 2 > this.keys.length) grow();
        int i = slot(key);
        if (!this.used[i]) {
            this.used[i] = true;
            this.keys[i] = key;
            this.size++;
        }
        this.values[i] = value;
    }

    /** The value under key, or defaultValue. */
    public int getOrDefault(long key, int defaultValue) {
        int i = slot(key);
        return this.used[i] ? this.values[i] : defaultValue;
    }

    public boolean containsKey(long key) {
        return this.used[slot(key)];
    }

    public int size() {
        return this.size;
    }

    public void clear() {
        Arrays.fill(this.used, false);
        this.size = 0;
    }

    private void grow() {
        long[] oldKeys = this.keys;
        int[] oldValues = this.values;
        boolean[] oldUsed = this.used;
        this.keys = new long[oldKeys.length * 2];
        this.values = new int[oldKeys.length * 2];
        this.used = new boolean[oldKeys.length * 2];
        this.size = 0;
        for (int i = 0; i < oldKeys.length; i++) {
            if (oldUsed[i]) put(oldKeys[i], oldValues[i]);
        }
    }
}
