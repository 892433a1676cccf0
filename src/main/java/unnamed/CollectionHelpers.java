package unnamed;

import java.util.List;

/** List-building helpers (Kotlin's collection functions): size hints and leading slices. */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    /** The size of a collection, or 10 for any other iterable. */
    public static int sizeHint(Iterable items) {
        return IterableSizes.sizeOrDefault(items);
    }

    /** The first {@code n} elements, or all of them when there are fewer. */
    public static List take(Iterable items, int n) {
        return Collections2.take(items, n);
    }
}
