package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

/** List element access: by index with a null fallback, first and last. */
public final class ListExtensions {
    private ListExtensions() {
    }

    /** The element at index, or null when index is outside the list. */
    public static Object getOrNull(int index, List list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** The first element; throws NoSuchElementException for an empty list. */
    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    /** The last element; throws NoSuchElementException for an empty list. */
    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }
}
