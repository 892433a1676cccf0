package unnamed;

/** A stack of int positions: the groups whose start a change-list writer has recorded. */
public final class AnchorList {
    public int[] values = new int[10];
    public int size;

    public void push(int value) {
        if (size == values.length) {
            values = java.util.Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    public int pop() {
        return values[--size];
    }

    public boolean isEmpty() {
        return size == 0;
    }
}
