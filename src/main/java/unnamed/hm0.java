package unnamed;

import java.util.List;

/**
 * Runs on the main thread after a cold scan: reports the outcome to each waiter's UI and installs
 * the result through each waiter's installer. Failures of one waiter do not stop the others.
 */
public final class hm0 implements Runnable {
    public final List listeners;
    public final ScanResult result;
    public final boolean cacheSaved;
    public final PendingScan scan;

    public hm0(List listeners, ScanResult result, boolean cacheSaved, PendingScan scan) {
        this.listeners = listeners;
        this.result = result;
        this.cacheSaved = cacheSaved;
        this.scan = scan;
    }

    @Override
    public void run() {
        for (Object item : listeners) {
            ResolvedPair2 waiter = (ResolvedPair2) item;
            CacheDiscovery.invokeProgress(waiter.key, new ConsumerAction(result, result.error == null ? 0 : 1), scan.options);
            CacheDiscovery.invokeInstall(waiter.value, result, scan.options);
        }
    }
}
