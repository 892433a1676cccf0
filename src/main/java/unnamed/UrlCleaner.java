/*
 * Rewrites links to x.com and twitter.com status pages found in free text. `rewriteUrls` finds
 * candidate URLs, peels off trailing punctuation and passes each link to `rewriteTweetUrl`. That
 * method can remove tracking query parameters and swap the host for a domain checked by
 * `normalizeDomain`. Any link that is not a plain status URL is returned unchanged.
 */
package unnamed;

import java.net.URI;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class UrlCleaner {
    /**
     * Query parameter names are lower-cased before lookup, so "UTM_Source" is removed too.
     */
    public static final Set<String> TRACKING_PARAMS = Set.of("s", "t", "ref_src", "ref_url", "cn", "refts", "twclid", "utm_source", "utm_medium", "utm_campaign");
    public static final Pattern URL_PATTERN = Pattern.compile("https?://[^\\s<>\\\"\\[\\]]+");

    public static String normalizeDomain(String input) {
        String trimmed = input.trim();

        if (trimmed.isEmpty()) {
            return "";
        }

        String domain = trimmed.replaceFirst("(?i)^https?://", "");

        if (domain.matches("(?i)[a-z0-9](?:[a-z0-9.-]*[a-z0-9])?")) {
            URI uri = URI.create("https://" + domain + "/");
            // The name must parse back as the URI's own host, contain a dot and have no empty
            // label.
            if (uri.getHost() != null && domain.equalsIgnoreCase(uri.getHost()) && domain.contains(".") && !domain.contains("..")) {
                return domain.toLowerCase(Locale.ROOT);
            }
            ErrorReporter.invalidInput("域名格式不正确");
            return null;
        }
        ErrorReporter.invalidInput("请输入域名，例如 fixupx.com，不含路径、端口或账号");
        return null;
    }

    public static String rewriteTweetUrl(String url, String domain, boolean stripTracking) {
        // With no tracking removal and no domain there is nothing to change, so the URL is
        // returned as given.
        if (stripTracking || !domain.isEmpty()) {
            try {
                URI uri = URI.create(url);
                String host = uri.getHost();
                // Links carrying user info or an explicit port are left alone.
                if (host != null && uri.getRawUserInfo() == null && uri.getPort() == -1) {
                    String lowerHost = host.toLowerCase(Locale.ROOT);
                    if (Set.of("x.com", "www.x.com", "twitter.com", "www.twitter.com", "mobile.twitter.com")
                            .contains(lowerHost) && uri.getRawPath() != null
                            && uri.getRawPath().matches("/(?:[A-Za-z0-9_]+/status/[0-9]+|i/status/[0-9]+)(?:/.*)?")) {
                        String rawQuery = uri.getRawQuery();
                        if (stripTracking && rawQuery != null) {
                            ArrayList<String> keptParams = new ArrayList<>();
                            // Parameters are split on '&' and compared by the part before the
                            // first '='. For example "s=20&lang=en" keeps only "lang=en", and a
                            // query that loses every parameter is dropped along with its '?'.
                            for (String param : rawQuery.split("&")) {
                                String name = param.split("=", 2)[0].toLowerCase(Locale.ROOT);
                                if (!TRACKING_PARAMS.contains(name)) {
                                    keptParams.add(param);
                                }
                            }
                            rawQuery = keptParams.isEmpty() ? null : String.join("&", keptParams);
                        }

                        String targetHost = !domain.isEmpty() ? normalizeDomain(domain) : lowerHost;

                        StringBuilder builder = new StringBuilder();
                        builder.append(uri.getScheme());
                        builder.append("://");
                        builder.append(targetHost);
                        builder.append(uri.getRawPath());
                        builder.append(rawQuery == null ? "" : "?" + rawQuery);
                        builder.append(uri.getRawFragment() != null ? "#" + uri.getRawFragment() : "");
                        url = builder.toString();
                    }
                }
            } catch (IllegalArgumentException e) {
            }
        }

        return url;
    }

    public static String rewriteUrls(String text, String domain, boolean stripTracking) {
        if (!stripTracking && domain.isEmpty()) {
            return text;
        }
        Matcher matcher = URL_PATTERN.matcher(text);
        StringBuffer buffer = new StringBuffer();

        while(matcher.find()) {
            String match = matcher.group();

            // Trailing punctuation is not part of the link.
            int end;
            for(end = match.length(); end > 0 && ".,;:!?，。；！）)".indexOf(match.charAt(end - 1)) >= 0; --end) {
            }

            String link = match.substring(0, end);
            String trailing = match.substring(end);
            String rewritten = rewriteTweetUrl(link, domain, stripTracking);
            // Quoting keeps any '$' or '\' in the URL from being read as a group reference.
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(rewritten.concat(trailing)));
        }

        matcher.appendTail(buffer);
        return buffer.toString();
    }
}
