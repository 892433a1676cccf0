package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Makes unmodifiable copies of the sets dex items hold (annotations, flags), keeping their order.
 */
public final class SetFactory {
    public static final SetFactory INSTANCE = new SetFactory();
    /** The same factory under the name other items use. */
    public static final SetFactory shared = INSTANCE;

    private SetFactory() {
    }

    /** An unmodifiable copy; null gives the empty set. */
    public Set copyOf(Set items) {
        if (items == null || items.isEmpty()) {
            return Collections.EMPTY_SET;
        }
        return Collections.unmodifiableSet(new LinkedHashSet(items));
    }
}
