package unnamed;

import java.net.InetSocketAddress;

/** What an exchange's failure handling needs of its call: the route it uses and whether it may retry. */
public final class CallConfig {
    public final InetSocketAddress route;
    public final boolean retryable;

    public CallConfig(InetSocketAddress route, boolean retryable) {
        this.route = route;
        this.retryable = retryable;
    }
}
