package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Lazily computed value of a segment index (kind 0): its segments grouped by key, each key mapped
 * to the list of its segments in order.
 */
public final class CacheLoader implements Action {
    public final int kind;
    public final Object owner;

    public CacheLoader(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        SegmentIndex index = (SegmentIndex) owner;
        LinkedHashMap<Integer, ArrayList<Object>> byKey = new LinkedHashMap<>();
        ArrayList segments = index.segments;
        for (int i = 0; i < segments.size(); i++) {
            Segment segment = (Segment) segments.get(i);
            byKey.computeIfAbsent(segment.key, k -> new ArrayList<>()).add(segment);
        }
        return byKey;
    }
}
