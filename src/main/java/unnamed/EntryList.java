package unnamed;

/** A growable list of entries read through items and size. */
public final class EntryList {
    public Object[] items;
    public int size;

    public EntryList(int capacity) {
        this.items = new Object[Math.max(capacity, 1)];
    }

    public void add(Object entry) {
        if (size == items.length) {
            items = java.util.Arrays.copyOf(items, size * 2);
        }
        items[size++] = entry;
    }

    public boolean remove(Object entry) {
        for (int i = 0; i < size; i++) {
            if (items[i] == entry) {
                System.arraycopy(items, i + 1, items, i, size - i - 1);
                items[--size] = null;
                return true;
            }
        }
        return false;
    }

    public boolean isEmpty() {
        return size == 0;
    }
}
