package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** The empty map of alignment lines a layout reports when it has none. */
public final class EmptyLinesMap extends AbstractMap {
    public static final EmptyLinesMap INSTANCE = new EmptyLinesMap();

    private EmptyLinesMap() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
