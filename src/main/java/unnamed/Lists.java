package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

/** List helpers: first and last elements, and lists of arrays. */
public final class Lists {
    private Lists() {
    }

    /** The last element; throws NoSuchElementException for an empty list. */
    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    public static Object lastOrNull(List list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** A fixed-size list view of the elements; empty for an empty array. */
    public static List listOf(Object[] elements) {
        return elements.length > 0 ? Arrays.asList(elements) : EmptyList.INSTANCE;
    }

    /** Compares two values, null first (Kotlin's compareValues). */
    public static int compareValues(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }
}
