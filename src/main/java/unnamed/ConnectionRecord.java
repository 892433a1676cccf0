package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The health of one connection, guarded by its monitor: refused streams, failures, successes, the
 * route in use, and whether it may take new exchanges. failedRoutes is shared by a client's
 * connections, so a failed route is tried last next time.
 */
public final class ConnectionRecord {
    public final Set failedRoutes;
    public InetSocketAddress currentRoute;
    public int refusedCount;
    public int failureCount;
    public int retryCount;
    /** No new exchanges once set. */
    public boolean unhealthy;

    public ConnectionRecord(Set failedRoutes, InetSocketAddress currentRoute) {
        this.failedRoutes = failedRoutes;
        this.currentRoute = currentRoute;
    }

    public ConnectionRecord() {
        this(ConcurrentHashMap.newKeySet(), null);
    }

    /** Remembers that connecting through route failed. */
    public static void recordFailure(InetSocketAddress route, Set failedRoutes, IOException failure) {
        if (route != null) {
            failedRoutes.add(route);
        }
    }
}
