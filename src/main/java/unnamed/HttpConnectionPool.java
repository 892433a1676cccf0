package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * The keep-alive policy of a client's connections: how many idle connections may be kept and for
 * how long. A pool that keeps none makes every request ask the server to close its connection.
 */
public final class HttpConnectionPool {
    public final int maxIdleConnections;
    public final long keepAliveNanos;

    public HttpConnectionPool() {
        this(5, 5, TimeUnit.MINUTES);
    }

    public HttpConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit unit) {
        if (keepAliveDuration <= 0) {
            throw new IllegalArgumentException("keepAliveDuration <= 0: " + keepAliveDuration);
        }
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveNanos = unit.toNanos(keepAliveDuration);
    }

    /** Whether connections are reused at all. */
    public boolean keepsConnections() {
        return maxIdleConnections > 0;
    }
}
