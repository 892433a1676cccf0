package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes unmodifiable copies of the lists dex items hold, so a kept item cannot change later.
 */
public final class Immutables {
    public static final Immutables DEFAULT = new Immutables();

    private Immutables() {
    }

    /** An unmodifiable copy; null gives the empty list. */
    public List copyOf(List items) {
        if (items == null || items.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        return Collections.unmodifiableList(new ArrayList(items));
    }
}
