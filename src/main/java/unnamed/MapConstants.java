package unnamed;

import java.util.Collections;
import java.util.Map;

/** The shared empty read-only map (Kotlin's emptyMap). */
public final class MapConstants {
    private MapConstants() {
    }

    public static final Map EMPTY_MAP = Collections.emptyMap();
}
