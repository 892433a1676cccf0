package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * One request sent through a client and its response; execute() runs it once on the calling
 * thread. The client's redirect, authentication, cookie, retry and timeout settings apply; the
 * call timeout spans the whole call until the response is closed.
 */
public final class HttpCall {
    private static final int MAX_FOLLOW_UPS = 20;

    public final HttpClient client;
    public final HttpRequest originalRequest;
    private final CallTimeout timeout = new CallTimeout();
    private boolean executed;
    private volatile boolean canceled;
    private volatile HttpURLConnection connection;
    private volatile boolean responseHandedOut;

    public HttpCall(HttpClient client, HttpRequest request) {
        this.client = client;
        this.originalRequest = request;
        if (client.callTimeoutMillis > 0) {
            timeout.timeout(client.callTimeoutMillis, TimeUnit.MILLISECONDS);
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Stops the call: a running exchange fails, a later execute() fails at once. */
    public void cancel() {
        canceled = true;
        HttpURLConnection current = connection;
        if (current != null) {
            current.disconnect();
        }
    }

    /** Sends the request and returns the response, whose body the caller must close. */
    public HttpResponse execute() throws IOException {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already Executed");
            }
            executed = true;
        }
        client.dispatcher.executed(this);
        timeout.enter();
        boolean handedOut = false;
        try {
            HttpRequest request = originalRequest;
            int followUps = 0;
            while (true) {
                HttpResponse response = exchangeWithRetry(request);
                HttpRequest followUp = followUpRequest(response);
                if (followUp == null) {
                    handedOut = true;
                    responseHandedOut = true;
                    return response;
                }
                response.close();
                if (++followUps > MAX_FOLLOW_UPS) {
                    throw new ProtocolException("Too many follow-up requests: " + followUps);
                }
                request = followUp;
            }
        } catch (IOException e) {
            throw timeoutException(e);
        } finally {
            if (!handedOut) {
                finish();
            }
        }
    }

    private void finish() {
        timeout.exit();
        client.dispatcher.finished(this);
    }

    private IOException timeoutException(IOException cause) {
        if (timeout.fired) {
            InterruptedIOException failure = new InterruptedIOException("timeout");
            failure.initCause(cause);
            return failure;
        }
        return cause;
    }

    private HttpResponse exchangeWithRetry(HttpRequest request) throws IOException {
        try {
            return exchange(request, true);
        } catch (IOException e) {
            // A failure before any response may be retried once on a fresh connection.
            if (!client.retryOnConnectionFailure || canceled || timeout.fired || request.body != null) {
                throw e;
            }
            return exchange(request, false);
        }
    }

    private HttpResponse exchange(HttpRequest request, boolean firstAttempt) throws IOException {
        if (canceled) {
            throw new IOException("Canceled");
        }
        URL url = new URL(request.url);
        URLConnection opened = url.openConnection();
        if (!(opened instanceof HttpURLConnection)) {
            throw new IOException("not an HTTP URL: " + request.url);
        }
        HttpURLConnection http = (HttpURLConnection) opened;
        connection = http;
        http.setInstanceFollowRedirects(false);
        http.setUseCaches(false);
        http.setConnectTimeout(client.connectTimeoutMillis);
        http.setReadTimeout(client.readTimeoutMillis);
        http.setRequestMethod(request.method);
        Headers headers = request.headers;
        for (int i = 0; i < headers.size(); i++) {
            http.addRequestProperty(headers.name(i), headers.value(i));
        }
        if (!client.connectionPool.keepsConnections() && request.header("Connection") == null) {
            http.setRequestProperty("Connection", "close");
        }
        URI uri = toUri(url);
        CookieHandler cookies = client.cookieJar;
        if (cookies != null && uri != null) {
            Map<String, List<String>> sent = cookies.get(uri, new LinkedHashMap<>());
            for (Map.Entry<String, List<String>> entry : sent.entrySet()) {
                for (String value : entry.getValue()) {
                    http.addRequestProperty(entry.getKey(), value);
                }
            }
        }
        try {
            if (request.body != null) {
                http.setDoOutput(true);
                if (request.contentType != null && request.header("Content-Type") == null) {
                    http.setRequestProperty("Content-Type", request.contentType);
                }
                http.setFixedLengthStreamingMode(request.body.length);
                try (OutputStream out = http.getOutputStream()) {
                    out.write(request.body);
                }
            }
            int code = http.getResponseCode();
            if (code == -1) {
                throw new ProtocolException("Unexpected status line");
            }
            HeadersBuilder responseHeaders = new HeadersBuilder(16);
            Map<String, List<String>> fields = http.getHeaderFields();
            for (Map.Entry<String, List<String>> entry : fields.entrySet()) {
                if (entry.getKey() == null) {
                    continue;
                }
                List<String> values = new ArrayList<>(entry.getValue());
                for (String value : values) {
                    responseHeaders.addLenient(entry.getKey(), value == null ? "" : value);
                }
            }
            if (cookies != null && uri != null) {
                cookies.put(uri, fields);
            }
            InputStream stream;
            try {
                stream = code >= 400 ? http.getErrorStream() : http.getInputStream();
            } catch (IOException e) {
                stream = http.getErrorStream();
            }
            if (stream == null) {
                stream = new ByteArrayInputStream(new byte[0]);
            }
            HttpBody body = new HttpBody(http.getContentLengthLong(), http.getContentType(), stream);
            return new HttpResponse(request, code, http.getResponseMessage(), responseHeaders.build(), body, new ReleaseTask(this, http));
        } catch (IOException | RuntimeException e) {
            http.disconnect();
            throw e;
        }
    }

    /** The request that answers response (a redirect or an authentication), or null to return it. */
    private HttpRequest followUpRequest(HttpResponse response) throws IOException {
        int code = response.code;
        switch (code) {
            case 401:
                return client.authenticator.authenticate(response);
            case 407:
                return client.proxyAuthenticator.authenticate(response);
            case 300:
            case 301:
            case 302:
            case 303:
            case 307:
            case 308:
                break;
            default:
                return null;
        }
        if (!client.followRedirects) {
            return null;
        }
        String location = response.header("Location");
        if (location == null) {
            return null;
        }
        URL base = new URL(response.request.url);
        URL target;
        try {
            target = new URL(base, location);
        } catch (IOException e) {
            return null;
        }
        String scheme = target.getProtocol();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return null;
        }
        if (!scheme.equals(base.getProtocol()) && !client.followSslRedirects) {
            return null;
        }
        HttpRequest request = response.request;
        HeadersBuilder headers = new HeadersBuilder(request.headers.size());
        for (int i = 0; i < request.headers.size(); i++) {
            String name = request.headers.name(i);
            boolean sameHost = target.getHost().equalsIgnoreCase(base.getHost()) && target.getPort() == base.getPort();
            if (!sameHost && "Authorization".equalsIgnoreCase(name)) {
                continue;
            }
            headers.addLenient(name, request.headers.value(i));
        }
        String method = request.method;
        byte[] body = request.body;
        String contentType = request.contentType;
        boolean keepsMethod = code == 307 || code == 308;
        if (!keepsMethod && !"GET".equals(method) && !"HEAD".equals(method)) {
            method = "GET";
            body = null;
            contentType = null;
            headers.removeAll("Content-Type");
            headers.removeAll("Content-Length");
            headers.removeAll("Transfer-Encoding");
        }
        return new HttpRequest(target.toString(), method, headers.build(), body, contentType);
    }

    private static URI toUri(URL url) {
        try {
            return url.toURI();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return (canceled ? "canceled " : "") + "call to " + originalRequest.url;
    }

    /** Ends the call when its response is closed. */
    static final class ReleaseTask implements Runnable {
        private final HttpCall call;
        private final HttpURLConnection http;

        ReleaseTask(HttpCall call, HttpURLConnection http) {
            this.call = call;
            this.http = http;
        }

        @Override
        public void run() {
            if (!call.client.connectionPool.keepsConnections() || call.timeout.fired) {
                http.disconnect();
            }
            if (call.responseHandedOut) {
                call.finish();
            }
        }
    }

    /** The call timeout: when it passes, the call is canceled. */
    final class CallTimeout extends TaskBase {
        volatile boolean fired;

        @Override
        public void timedOut() {
            fired = true;
            cancel();
        }
    }
}
