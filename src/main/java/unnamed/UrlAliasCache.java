package unnamed;

import java.util.LinkedHashMap;

/**
 * t.co short links seen in timeline data mapped to the canonical links they stand for, oldest
 * first (at most 512 are kept by the writer). Readers and writers lock the map itself.
 */
public final class UrlAliasCache {
    public static final LinkedHashMap canonicalUrls = new LinkedHashMap();

    private UrlAliasCache() {
    }
}
