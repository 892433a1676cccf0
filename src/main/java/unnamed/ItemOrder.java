package unnamed;

import java.util.Comparator;

/** Orders measured lazy list items and reads their sizes. */
public final class ItemOrder {
    /** Orders MeasuredItems by index, ascending. */
    public static final Comparator BY_INDEX = (a, b) -> Integer.compare(((MeasuredItem) a).index, ((MeasuredItem) b).index);

    private ItemOrder() {
    }

    /** The main-axis size of item. */
    public static int itemSize(MeasuredItem item) {
        return item.size;
    }
}
