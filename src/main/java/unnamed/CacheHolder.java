package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A cache whose entries expire once unused for keepAliveNanos: the watchdog runs cleanUp (through
 * a CacheCleanupTask) when the oldest entry is due. The static cache is a shared, never-expiring
 * table for lookups computed once per process.
 */
public final class CacheHolder {
    /** Shared table of values computed once per process. */
    public static final HashMap cache = new HashMap();

    public final long keepAliveNanos;
    private final LinkedHashMap<Object, Object[]> entries = new LinkedHashMap<>(16, 0.75f, true);
    private final CacheCleanupTask cleanupTask = new CacheCleanupTask(this);
    private boolean cleanupScheduled;

    public CacheHolder(long keepAlive, TimeUnit unit) {
        this.keepAliveNanos = unit.toNanos(keepAlive);
    }

    public synchronized Object get(Object key) {
        Object[] entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        entry[1] = System.nanoTime();
        return entry[0];
    }

    public synchronized void put(Object key, Object value) {
        entries.put(key, new Object[]{value, System.nanoTime()});
        scheduleCleanup();
    }

    public synchronized int size() {
        return entries.size();
    }

    /** Drops the entries unused for longer than the keep-alive, then waits for the next one. */
    public void cleanUp() {
        synchronized (this) {
            cleanupScheduled = false;
            long now = System.nanoTime();
            for (Iterator<Map.Entry<Object, Object[]>> it = entries.entrySet().iterator(); it.hasNext(); ) {
                long usedAt = (Long) it.next().getValue()[1];
                if (now - usedAt >= keepAliveNanos) {
                    it.remove();
                }
            }
            scheduleCleanup();
        }
    }

    private void scheduleCleanup() {
        if (cleanupScheduled || entries.isEmpty()) {
            return;
        }
        cleanupScheduled = true;
        long oldest = Long.MAX_VALUE;
        long now = System.nanoTime();
        for (Object[] entry : entries.values()) {
            oldest = Math.min(oldest, (Long) entry[1]);
        }
        long wait = Math.max(1L, keepAliveNanos - (now - oldest));
        cleanupTask.exit();
        cleanupTask.withTimeout(wait);
        cleanupTask.enter();
    }
}
