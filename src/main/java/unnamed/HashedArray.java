package unnamed;

/**
 * The storage of an array map: the keys' hashes sorted in hashes, the keys at the same positions,
 * and size of them in use. HookSupport.indexOfKey searches it.
 */
public final class HashedArray {
    public int[] hashes;
    public Object[] keys;
    public int size;

    public HashedArray(int capacity) {
        this.hashes = new int[capacity];
        this.keys = new Object[capacity];
    }
}
