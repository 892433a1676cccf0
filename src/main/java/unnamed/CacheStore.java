package unnamed;

import java.util.LinkedHashMap;

/** The entries of a {@link ResultCache}, in least-recently-used order. */
public final class CacheStore {
    public final LinkedHashMap entries = new LinkedHashMap(16, 0.75f, true);
}
