/*
 * Sets up TLS application-protocol negotiation on sockets backed by the Conscrypt provider and
 * reads back the negotiated protocol. Sockets from other providers are left untouched.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketHandler implements ProtocolSocketHandler {
    public static final ConscryptCompanion INSTANCE;

    static {
        ConscryptCompanion companion = new ConscryptCompanion();
        INSTANCE = companion;
    }

    @Override
    public final void configureProtocols(SSLSocket socket, String str, List list) {
        // Throws NullPointerException when the protocol list is null, before the socket is
        // checked, so a null list fails even for non-Conscrypt sockets.
        list.getClass();
        if (isConscrypt(socket)) {
            Conscrypt.setUseSessionTickets(socket, true);
            TlsPlatform platform = TlsPlatform.CURRENT;
            Conscrypt.setApplicationProtocols(socket, ComposeHelper.protocolNames(list).toArray(new String[0]));
        }
    }

    @Override
    public final boolean isConscrypt(SSLSocket socket) {
        return Conscrypt.isConscrypt(socket);
    }

    @Override
    public final boolean isSupported() {
        boolean available = ConscryptSupport.supported;
        return ConscryptSupport.supported;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        if (isConscrypt(socket)) {
            return Conscrypt.getApplicationProtocol(socket);
        }
        // Null here means the socket is not a Conscrypt socket.
        return null;
    }
}
