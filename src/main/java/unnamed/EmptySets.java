package unnamed;

import java.util.Collections;
import java.util.Set;

/** The shared empty read-only set (Kotlin's emptySet). */
public final class EmptySets {
    private EmptySets() {
    }

    public static final Set INSTANCE = Collections.emptySet();

    /** The shared empty hash set of the runtime (an empty ValueList, never written to). */
    public static final ValueList empty = new ValueList();
}
