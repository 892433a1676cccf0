package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List helpers (Kotlin's collections functions): adding all of an iterable, and the last n
 * elements of a list.
 */
public final class ListHelpers {
    private ListHelpers() {
    }

    public static boolean addAll(Collection target, Iterable elements) {
        return CollectionUtils.addAll(target, elements);
    }

    /** The last count elements of list in their order (all of them when it is shorter). */
    public static List takeLast(int count, List list) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested element count " + count + " is less than zero.");
        }
        int size = list.size();
        if (count >= size) {
            return new ArrayList(list);
        }
        return new ArrayList(list.subList(size - count, size));
    }
}
