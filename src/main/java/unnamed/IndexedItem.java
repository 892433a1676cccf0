/*
 * Immutable pair of an int index and a value of any type.
 */
package unnamed;

public final class IndexedItem {
    public final int index;
    public final Object value;

    public IndexedItem(int index, Object value) {
        this.index = index;
        this.value = value;
    }
}
