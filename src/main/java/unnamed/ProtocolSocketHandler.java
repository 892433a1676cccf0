package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

/** ALPN on the sockets of one TLS provider: which sockets are its, and setting and reading protocols. */
public interface ProtocolSocketHandler {
    boolean isSupported();

    boolean isConscrypt(SSLSocket socket);

    void configureProtocols(SSLSocket socket, String hostname, List protocols);

    String getSelectedProtocol(SSLSocket socket);
}
