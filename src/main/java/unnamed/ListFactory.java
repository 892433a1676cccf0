package unnamed;

import java.util.Collections;
import java.util.List;

/** Makes small read-only lists (Kotlin's listOf). */
public final class ListFactory {
    private ListFactory() {
    }

    /** A read-only list of the one element. */
    public static List single(Object element) {
        return Collections.singletonList(element);
    }
}
