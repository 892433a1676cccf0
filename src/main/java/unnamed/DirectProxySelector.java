package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class DirectProxySelector extends ProxySelector {
    public static final DirectProxySelector INSTANCE = new DirectProxySelector();

    @Override
    public final List select(URI uri) {
        // A null URI logs a warning and returns null instead of throwing.
        if (uri == null) {
            Logger.warn("uri must not be null");
            return null;
        }
        // Every other URI connects directly.
        return HostWriter.singletonListOf(Proxy.NO_PROXY);
    }

    /**
     * Failures are ignored, since there is no other proxy to try.
     */
    @Override
    public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }
}
