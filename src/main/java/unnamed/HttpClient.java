package unnamed;

import java.net.CookieHandler;

/** An HTTP client: shared settings, connection policy and dispatcher for its calls. */
public final class HttpClient {
    public final HttpDispatcher dispatcher;
    public final HttpConnectionPool connectionPool;
    public final CookieHandler cookieJar;
    public final Authenticators authenticator;
    public final Authenticators proxyAuthenticator;
    public final boolean followRedirects;
    public final boolean followSslRedirects;
    public final boolean retryOnConnectionFailure;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final int writeTimeoutMillis;
    public final int callTimeoutMillis;

    public HttpClient(HttpClientBuilder builder) {
        this.dispatcher = builder.dispatcher;
        this.connectionPool = builder.connectionPool;
        this.cookieJar = builder.cookieJar;
        this.authenticator = builder.authenticator;
        this.proxyAuthenticator = builder.proxyAuthenticator;
        this.followRedirects = builder.followRedirects;
        this.followSslRedirects = builder.followSslRedirects;
        this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
        this.connectTimeoutMillis = builder.connectTimeoutMillis;
        this.readTimeoutMillis = builder.readTimeoutMillis;
        this.writeTimeoutMillis = builder.writeTimeoutMillis;
        this.callTimeoutMillis = builder.callTimeoutMillis;
    }

    public HttpClient() {
        this(new HttpClientBuilder());
    }

    public HttpCall newCall(HttpRequest request) {
        return new HttpCall(this, request);
    }
}
