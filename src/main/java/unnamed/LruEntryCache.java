/*
 * Holds cache entries in a LinkedHashMap and releases every entry before emptying the map.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class LruEntryCache {
	public LruEntryCache(int forReflection) {
		// Mode 1 builds an insertion-ordered map; any other value passes accessOrder true, so
		// reads move entries to the end.
		switch (forReflection) {
			case 1 -> entries = new LinkedHashMap<>();
			default -> entries = new LinkedHashMap<>(0, 0.75F, true);
		}
	}

	public final LinkedHashMap entries;

	public void evictAll() {
		Collection values = entries.values();
		for (Object entry : values) ((CacheEntry2) entry).release();
		entries.clear();
	}
}
