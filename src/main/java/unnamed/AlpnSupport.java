package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

/** ALPN on the sockets of one TLS provider, as the Bouncy Castle adapter names it. */
public interface AlpnSupport {
    boolean isAlpnEnabled();

    boolean supportsAlpn(SSLSocket socket);

    void setProtocols(SSLSocket socket, String hostname, List protocols);

    String getSelectedProtocol(SSLSocket socket);
}
