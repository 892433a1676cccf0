package unnamed;

import java.util.Collection;

/** Iterable helpers. */
public final class IterableUtils {
    private IterableUtils() {
    }

    /** Whether the iterable holds an element equal to element. */
    public static boolean contains(Iterable iterable, Object element) {
        if (iterable instanceof Collection) {
            return ((Collection) iterable).contains(element);
        }
        for (Object each : iterable) {
            if (Equality.areEqual(each, element)) {
                return true;
            }
        }
        return false;
    }
}
