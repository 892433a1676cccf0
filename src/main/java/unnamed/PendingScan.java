package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A cold DEX scan in flight for one install identity: what it needs (context, identity, rules,
 * cache file, status map), the waiters to install the result into once it ends, and the phase
 * currently shown to them.
 */
public final class PendingScan {
    /**
     * Runs on the main thread after a cold scan: reports the outcome to each waiter's UI and
     * installs the result through each waiter's installer. Failures of one waiter do not stop the
     * others.
     */
    public static final class Publish implements Runnable {
        public final List listeners;
        public final ScanResult result;
        public final boolean cacheSaved;
        public final PendingScan scan;

        public Publish(List listeners, ScanResult result, boolean cacheSaved, PendingScan scan) {
            this.listeners = listeners;
            this.result = result;
            this.cacheSaved = cacheSaved;
            this.scan = scan;
        }

        @Override
        public void run() {
            for (Object item : listeners) {
                ResolvedPair2 waiter = (ResolvedPair2) item;
                CacheDiscovery.invokeProgress(waiter.key, new ResultConsumer(result, 1), scan.options);
                CacheDiscovery.invokeInstall(waiter.value, result, scan.options);
            }
        }
    }

    public final Context context;
    public final FileSpec identity;
    public final PaintRuleSet rules;
    public final ScanResult.Cache cache;
    public final StartupStatusMap options;
    /** ResolvedPair2 entries (ui, installer); guarded by CacheDiscovery.lock. */
    public final List waiters = new ArrayList();

    /** The same values under the names the scan task uses. */
    public final Context a;
    public final FileSpec b;
    public final PaintRuleSet c;
    public final ScanResult.Cache d;
    public final StartupStatusMap e;
    public final List f = waiters;
    /** The phase shown to waiters, e.g. while the cache is written. */
    public volatile String g = "解析 DEX";

    public PendingScan(Context context, FileSpec identity, PaintRuleSet rules, ScanResult.Cache cache, StartupStatusMap options) {
        this.context = context;
        this.identity = identity;
        this.rules = rules;
        this.cache = cache;
        this.options = options;
        this.a = context;
        this.b = identity;
        this.c = rules;
        this.d = cache;
        this.e = options;
    }
}
