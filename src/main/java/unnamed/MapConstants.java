package unnamed;

import java.util.Collections;
import java.util.Map;

/** The shared empty read-only map (Kotlin's emptyMap). */
public final class MapConstants {
    private MapConstants() {
    }

    public static final Map EMPTY_MAP = Collections.emptyMap();

    /** The shared empty int-keyed map (androidx.collection's emptyIntObjectMap); never written. */
    public static final IntObjectHashMap EMPTY_INT_MAP = new IntObjectHashMap(0);
}
