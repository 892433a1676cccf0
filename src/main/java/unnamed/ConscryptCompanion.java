package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

/** Makes the Conscrypt ALPN handler for the sockets that are Conscrypt's. */
public final class ConscryptCompanion {
    public boolean matchesSocket(SSLSocket socket) {
        return ConscryptSupport.supported && Conscrypt.isConscrypt(socket);
    }

    public ProtocolSocketHandler create(SSLSocket socket) {
        return new ConscryptSocketHandler();
    }
}
