package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Map factories. */
public final class MapHelpers {
    private MapHelpers() {
    }

    /** An insertion-ordered map of the pairs (first is the key, second the value). */
    public static Map mapOf(AnalyticsSection... pairs) {
        LinkedHashMap map = new LinkedHashMap(CollectionSizes.capacityFor(pairs.length));
        for (AnalyticsSection pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
