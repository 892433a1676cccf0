package unnamed;

import java.util.Comparator;
import java.util.List;

/** Sorts a list in place by a comparator; equal elements keep their order. */
public final class ListSorter {
    private ListSorter() {
    }

    @SuppressWarnings("unchecked")
    public static void sort(List list, Comparator comparator) {
        if (list.size() > 1) {
            list.sort(comparator);
        }
    }

    public static void sortWith(List list, Comparator comparator) {
        sort(list, comparator);
    }
}
