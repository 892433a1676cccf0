/*
 * Tests whether an SSL socket is supported with a, and builds its ALPN support with e.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface AlpnSupportFactory {
    boolean a(SSLSocket socket);

    AlpnSupport e(SSLSocket socket) throws NoSuchMethodException;
}
