package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CancellationException;

/**
 * One third-party parse call: a GET of the configured template with the post link in {url}, the
 * configured headers and signature, returning the response body (at most 4 MiB). cancel
 * disconnects a call in flight from any thread.
 */
public final class ThirdPartyRequest {
    public static final int MAX_BODY = 4 * 1024 * 1024;

    public volatile HttpURLConnection connection;
    public volatile boolean cancelled;

    public final String fetch(ThirdPartyGestureDispatcher config, String postUrl) throws IOException {
        String template = (String) config.templateUrl;
        URI uri = ThirdPartyGetFetcher.parseUri(template.replace("{url}", ThirdPartyGetFetcher.encodeQueryValue(postUrl)), "第三方 GET 地址无效");
        Map<String, String> headers = ThirdPartyGetFetcher.parseHeaders((String) config.headers);
        if (cancelled) throw new CancellationException();
        HttpURLConnection conn = (HttpURLConnection) uri.toURL().openConnection();
        connection = conn;
        try {
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Accept", "application/json");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if ("php_md5".equals(config.signatureMode)) {
                conn.setRequestProperty((String) config.signatureHeader, ThirdPartyGetFetcher.computeSignature(uri, (String) config.appSecret));
            }
            int code = conn.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (cancelled) throw new CancellationException();
                    out.write(buffer, 0, read);
                    if (out.size() > MAX_BODY) throw new IOException("Response too large");
                }
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection = null;
            conn.disconnect();
        }
    }

    public final void cancel() {
        cancelled = true;
        HttpURLConnection open = connection;
        if (open != null) {
            try {
                open.disconnect();
            } catch (RuntimeException ignored) {
                // Already closed.
            }
        }
    }
}
