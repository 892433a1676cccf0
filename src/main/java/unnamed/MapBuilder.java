package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Builds read-only maps from pairs (Kotlin's mapOf); later pairs win for repeated keys. */
public final class MapBuilder {
    private MapBuilder() {
    }

    /** A read-only map of the pairs, in their order. */
    public static Map mapOf(AnalyticsSection... pairs) {
        LinkedHashMap map = new LinkedHashMap(MapSizes.capacityFor(pairs.length));
        for (AnalyticsSection pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return Collections.unmodifiableMap(map);
    }
}
