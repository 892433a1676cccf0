/*
 * Adapts ALPN handling to Bouncy Castle JSSE sockets. getSelectedProtocol reads the negotiated
 * protocol, setProtocols writes the offered protocol list into the socket parameters, and
 * isAlpnEnabled reports a shared flag. Every socket passed in is cast to BCSSLSocket, so any other
 * SSLSocket fails with ClassCastException.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

public final class BcAlpnProvider
implements AlpnSupport {
    public static final AlpnFallback DEFAULT_HANDLER = new AlpnFallback();

    @Override
    public final String getSelectedProtocol(SSLSocket sSLSocket) {
        String applicationProtocol = ((BCSSLSocket) sSLSocket).getApplicationProtocol();
        // An empty negotiated name is reported as null, so callers only test for null when no
        // protocol was agreed.
        return applicationProtocol == null || applicationProtocol.equals("") ? null : applicationProtocol;
    }

    @Override
    public final boolean isAlpnEnabled() {
        return AlpnFlags.ENABLED;
    }

    @Override
    public final void setProtocols(SSLSocket sSLSocket, String hostName, List list) {
        // Parameters are changed only for sockets that supportsAlpn approves.
        if (this.supportsAlpn(sSLSocket)) {
            BCSSLSocket bcSocket = (BCSSLSocket) sSLSocket;
            // Reading the current parameters, editing one setting and writing them back keeps the
            // socket's other settings as they were.
            BCSSLParameters parameters = bcSocket.getParameters();
            parameters.setApplicationProtocols(ComposeHelper.protocolNames(list).toArray(new String[0]));
            bcSocket.setParameters(parameters);
        }
    }

    @Override
    public final boolean supportsAlpn(SSLSocket sSLSocket) {
        return false;
    }
}
