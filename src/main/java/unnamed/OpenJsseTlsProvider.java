/*
 * A TLS platform backed by the OpenJSSE security provider. SSL contexts are requested for TLSv1.3
 * from that provider, and its default trust manager factory supplies the platform trust manager.
 * Extension configuration does nothing, and getSelectedProtocol always returns null.
 * openJsseAvailable records at class load whether the OpenJSSE class can be found through
 * ConfigUtils' class loader.
 */
package unnamed;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.openjsse.net.ssl.OpenJSSE;

public final class OpenJsseTlsProvider extends TlsPlatform {
  public static final boolean openJsseAvailable;
  public final Provider provider = new OpenJSSE();

  @Override
  public final void configureTlsExtensions(SSLSocket socket, String str, List list) {
    // Nothing to configure for this provider.
  }

  @Override
  public final String getSelectedProtocol(SSLSocket sSLSocket) {
    return null;
  }

  @Override
  public final SSLContext newSslContext() throws NoSuchAlgorithmException {
    return SSLContext.getInstance("TLSv1.3", this.provider);
  }

  @Override
  public final X509TrustManager platformTrustManager() {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm(), this.provider);
      // A null KeyStore asks the factory for its default trust source.
      factory.init((KeyStore)null);
      TrustManager[] trustManagers = factory.getTrustManagers();
      // Only a result of exactly one X509TrustManager is accepted. Anything else is logged and
      // returns null instead of throwing.
      if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
        String message = "Unexpected default trust managers: ".concat(Arrays.toString(trustManagers));
        Logger.error(message);
        return null;
      } else {
        TrustManager manager = trustManagers[0];
        return (X509TrustManager)manager;
      }
    } catch (Throwable undeclared) {
      // Any failure, including checked lookup exceptions, propagates unchanged instead of being
      // wrapped.
      throw rethrow(undeclared);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    boolean available = false;
    try {
      // Passing false skips static initialization, so this only tests whether the class can be
      // loaded. A missing class leaves the flag false.
      Class.forName("org.openjsse.net.ssl.OpenJSSE", false, ConfigUtils.class.getClassLoader());
      available = true;
    } catch (ClassNotFoundException ignored) {
    }

    openJsseAvailable = available;
  }
}
