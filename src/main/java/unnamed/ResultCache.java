package unnamed;

import java.util.Iterator;
import java.util.Map;

/** A small least-recently-used cache: keeps at most maxSize entries, dropping the least recently used. */
public final class ResultCache {
    public final Object lock = new Object();
    public final CacheStore cache = new CacheStore();
    public final int maxSize;
    public int size;

    public ResultCache(int maxSize) {
        this.maxSize = maxSize;
    }

    public Object get(Object key) {
        synchronized (this.lock) {
            return this.cache.entries.get(key);
        }
    }

    public Object put(Object key, Object value) {
        synchronized (this.lock) {
            Object previous = this.cache.entries.put(key, value);
            if (previous == null) this.size++;
            Iterator<Map.Entry> it = this.cache.entries.entrySet().iterator();
            while (this.size > this.maxSize && it.hasNext()) {
                it.next();
                it.remove();
                this.size--;
            }
            return previous;
        }
    }

    public Object remove(Object key) {
        synchronized (this.lock) {
            Object previous = this.cache.entries.remove(key);
            if (previous != null) this.size--;
            return previous;
        }
    }
}
