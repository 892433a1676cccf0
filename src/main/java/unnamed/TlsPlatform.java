package unnamed;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS provider the HTTP stack uses: builds SSL contexts, gives the trust manager, and sets and
 * reads ALPN protocols on sockets. This base uses the runtime's own provider; subclasses use
 * another (OpenJSSE). CURRENT is chosen once: OpenJSSE when present, else the runtime's.
 */
public class TlsPlatform {
    public static final TlsPlatform CURRENT = choose();

    private static TlsPlatform choose() {
        if (OpenJsseTlsProvider.openJsseAvailable) {
            try {
                return new OpenJsseTlsProvider();
            } catch (Throwable ignored) {
                // The provider could not start: keep the runtime's.
            }
        }
        return new TlsPlatform();
    }

    /** Sets the ALPN protocols (names of protocols, e.g. "h2", "http/1.1") on socket. */
    public void configureTlsExtensions(SSLSocket socket, String hostname, List protocols) {
        SSLParameters parameters = socket.getSSLParameters();
        parameters.setApplicationProtocols(ComposeHelper.protocolNames(protocols).toArray(new String[0]));
        socket.setSSLParameters(parameters);
    }

    /** The protocol ALPN agreed on, or null. */
    public String getSelectedProtocol(SSLSocket socket) {
        try {
            String protocol = socket.getApplicationProtocol();
            return protocol == null || protocol.isEmpty() ? null : protocol;
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    public SSLContext newSslContext() throws NoSuchAlgorithmException {
        return SSLContext.getInstance("TLS");
    }

    /** The system's trust manager. */
    public X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            throw new IllegalStateException("no X509TrustManager");
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
