package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The shared empty read-only list and map.
 */
public final class EmptyCollections {
    public static final List LIST = EmptyItems.INSTANCE;
    public static final Map EMPTY_MAP = Collections.emptyMap();

    private EmptyCollections() {
    }
}
