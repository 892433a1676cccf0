package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** In-place sorting of lists. */
public final class CollectionSort {
    private CollectionSort() {
    }

    /** Sorts the list in place by the comparator (stable). */
    public static void sortWith(List list, Comparator comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
