package unnamed;

import java.util.Arrays;

/** A growable list of items (modifier elements) read by index. */
public final class ItemList {
    public Object[] content;
    public int size;

    public ItemList(int capacity) {
        this.content = new Object[Math.max(capacity, 1)];
    }

    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + " out of bounds for length " + size);
        }
        return content[index];
    }

    public void add(Object item) {
        if (size == content.length) {
            content = Arrays.copyOf(content, size * 2);
        }
        content[size++] = item;
    }

    public int getSize() {
        return size;
    }
}
