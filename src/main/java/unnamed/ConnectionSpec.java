package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * How a connection is set up (OkHttp's ConnectionSpec): cleartext or TLS, whether TLS extensions
 * (SNI, ALPN) are used, and the allowed cipher suites and TLS versions (null allows the platform's
 * defaults).
 */
public final class ConnectionSpec {
    public final boolean isTls;
    public final boolean supportsTlsExtensions;
    public final String[] cipherSuites;
    public final String[] tlsVersions;

    public ConnectionSpec(boolean isTls, boolean supportsTlsExtensions, String[] cipherSuites, String[] tlsVersions) {
        this.isTls = isTls;
        this.supportsTlsExtensions = supportsTlsExtensions;
        this.cipherSuites = cipherSuites;
        this.tlsVersions = tlsVersions;
    }

    /**
     * Restricts the socket's enabled protocols and cipher suites to the ones this spec allows
     * that the socket supports.
     */
    public void apply(SSLSocket socket) {
        if (!isTls) return;
        if (tlsVersions != null) {
            socket.setEnabledProtocols(intersect(socket.getEnabledProtocols(), tlsVersions));
        }
        if (cipherSuites != null) {
            socket.setEnabledCipherSuites(intersect(socket.getEnabledCipherSuites(), cipherSuites));
        }
    }

    private static String[] intersect(String[] enabled, String[] allowed) {
        List<String> allowedList = Arrays.asList(allowed);
        ArrayList<String> result = new ArrayList<>();
        for (String value : enabled) {
            if (allowedList.contains(value)) result.add(value);
        }
        return result.toArray(new String[0]);
    }
}
