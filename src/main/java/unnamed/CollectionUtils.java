package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collection helpers (Kotlin's collections functions): the size of an iterable used to presize a
 * new list (10 when it is not a collection), adding an iterable to a collection, and a map built
 * from pairs.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The collection's size, or 10 for an iterable of unknown size. */
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }

    public static int sizeHint(Iterable iterable) {
        return sizeOrDefault(iterable);
    }

    public static int sizeOf(Iterable iterable) {
        return sizeOrDefault(iterable);
    }

    public static int estimateSize(Iterable iterable) {
        return sizeOrDefault(iterable);
    }

    /** Adds every element of elements to target; true when target changed. */
    public static boolean addAll(Collection target, Iterable elements) {
        if (elements instanceof Collection) {
            return target.addAll((Collection) elements);
        }
        boolean changed = false;
        for (Object element : elements) {
            if (target.add(element)) {
                changed = true;
            }
        }
        return changed;
    }

    /** A map of the pairs' first to second, in array order; a later pair replaces an earlier key. */
    public static Map mapOf(AnalyticsSection[] pairs) {
        LinkedHashMap map = new LinkedHashMap(pairs.length < 3 ? pairs.length + 1 : pairs.length + pairs.length / 3);
        for (AnalyticsSection pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
