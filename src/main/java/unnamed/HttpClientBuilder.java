package unnamed;

import java.net.CookieHandler;

/** The settings of an HttpClient; public fields, read once by the client's constructor. */
public final class HttpClientBuilder {
    public HttpDispatcher dispatcher = new HttpDispatcher();
    public HttpConnectionPool connectionPool = new HttpConnectionPool();
    /** Where cookies come from and go to; null for none. */
    public CookieHandler cookieJar = Defaults.cookieJar;
    public Authenticators authenticator = Authenticators.NONE;
    public Authenticators proxyAuthenticator = Authenticators.NONE;
    public boolean followRedirects = true;
    public boolean followSslRedirects = true;
    public boolean retryOnConnectionFailure = true;
    public int connectTimeoutMillis = 10_000;
    public int readTimeoutMillis = 10_000;
    public int writeTimeoutMillis = 10_000;
    /** The limit of a whole call, body included; 0 for none. */
    public int callTimeoutMillis;
}
