package unnamed;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLSocket;

/** Makes the Bouncy Castle ALPN adapter for the sockets that are Bouncy Castle's. */
public final class AlpnFallback implements AlpnSupportFactory {
    @Override
    public boolean a(SSLSocket socket) {
        return AlpnFlags.ENABLED && socket instanceof BCSSLSocket;
    }

    @Override
    public AlpnSupport e(SSLSocket socket) throws NoSuchMethodException {
        if (!a(socket)) {
            throw new NoSuchMethodException("not a Bouncy Castle socket: " + socket.getClass().getName());
        }
        return new BcAlpnProvider();
    }
}
