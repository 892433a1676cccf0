/*
 * Pairs a list of keys with a list of values, each held as an unmodifiable view made by
 * Collections.unmodifiableList.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ImmutableListPair {
    public static final int EMPTY_INDEX;
    public final transient List keys;
    public final transient List values;

    static {
        EMPTY_INDEX = 0;
        new ImmutableListPair(Collections.emptyList(), Collections.emptyList());
    }

    public ImmutableListPair(List keys, List values) {
        // unmodifiableList wraps rather than copies, so later changes to the caller's lists still
        // show through these fields.
        this.keys = Collections.unmodifiableList(keys);
        this.values = Collections.unmodifiableList(values);
    }
}
