/*
 * Builds one shared StorageHelper at class load, filling its value from acquireFuture only when
 * PlatformChecks.isAvailable() and leaving it null otherwise.
 */
package unnamed;

public final class ConfigDefaults {
    public static final StorageHelper DEFAULT_CONFIG;

    static {
        StorageHelper storageHelper = new StorageHelper(12, false);
        storageHelper.value = PlatformChecks.isAvailable() ? storageHelper.acquireFuture() : null;
        DEFAULT_CONFIG = storageHelper;
    }
}
