package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Settings of the default coroutine scheduler, read once from the kotlinx.coroutines.scheduler.*
 * system properties: core and maximum pool size, idle worker keep-alive (nanoseconds) and the
 * worker thread name.
 */
public final class SchedulerSettings {
    public static final int corePoolSize = TimelineHooks.systemPropInt(
            "kotlinx.coroutines.scheduler.core.pool.size", Math.max(SystemProps.value, 2), 8);
    public static final int maxPoolSize = TimelineHooks.systemPropInt(
            "kotlinx.coroutines.scheduler.max.pool.size", 2097150, 0);
    public static final long idleTimeout = TimeUnit.SECONDS.toNanos(TimelineHooks.systemPropLong(
            "kotlinx.coroutines.scheduler.keep.alive.sec", 60L, 1L, Long.MAX_VALUE));
    public static final String schedulerName = property("kotlinx.coroutines.scheduler.default.name", "DefaultDispatcher");

    private SchedulerSettings() {
    }

    private static String property(String name, String defaultValue) {
        try {
            String value = System.getProperty(name);
            return value != null ? value : defaultValue;
        } catch (SecurityException e) {
            return defaultValue;
        }
    }
}
