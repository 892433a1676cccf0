/*
 * Decides whether a TLS peer certificate was issued for the host name a client connected to.
 * `verify` turns away non-ASCII host names, then hands the first peer certificate to
 * `matchesCertificate`. That method picks the IP-address or DNS subject alternative names with
 * `subjectAltNames` and compares each against the host. IP hosts are compared after
 * `SharedUtils.toCanonicalHost`. DNS names go through `matchesHostname`, which allows a single
 * leading wildcard label. Every failure path returns false rather than throwing.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * Checks a host name against the subject alternative names of the peer certificate.
 */
public final class CertHostnameVerifier implements HostnameVerifier {
    /**
     * Holds no state, so this one instance can be shared by all callers.
     */
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    /**
     * Each entry from `getSubjectAlternativeNames` is a list of the form [Integer type, value],
     * where type 2 is a DNS name and type 7 an IP address. Only the values of entries with the
     * requested type are returned. A parse failure or a certificate with no such extension gives
     * the shared empty list instead of null.
     */
    public static List subjectAltNames(X509Certificate certificate, int type) {
        Collection subjectAlternativeNames;
        try {
            subjectAlternativeNames = certificate.getSubjectAlternativeNames();
        } catch (CertificateParsingException e) {
            return EmptyCollections.LIST;
        }

        if (subjectAlternativeNames == null) {
            return EmptyCollections.LIST;
        } else {
            ArrayList names = new ArrayList();

            for (Object entry : subjectAlternativeNames) {
                // Entries that are null or have fewer than two items are skipped, and so are
                // matching entries whose value is null.
                if (entry != null && ((List) entry).size() >= 2) {
                    Object value = ((List) entry).get(0);
                    if (ObjectUtils.areEqual(value, type)) {
                        value = ((List) entry).get(1);
                        if (value == null) {
                            continue;
                        }

                        names.add((String) value);
                    }
                }
            }

            return names;
        }
    }

    // The UTF-8 byte count equals the char count only for pure ASCII strings.
    public static boolean isAsciiOnly(String string) {
        // Counts the UTF-8 bytes the string would encode to: one byte below 0x80, two below 0x800,
        // three otherwise, and four for a surrogate pair spanning two chars. For example "é" is 1
        // char but 2 bytes, so it returns false.
        int length = string.length();
        int endIndex = string.length();
        if (endIndex >= 0) {
            if (endIndex <= string.length()) {
                long byteCount = 0L;
                int index = 0;
                while (index < endIndex) {
                    char current = string.charAt(index);
                    if (current < 0x80) {
                        byteCount += 1L;
                    } else {
                        long charBytes;
                        if (current < 0x800) {
                            charBytes = 2L;
                        } else {
                            if (current >= 0xD800 && current <= 0xDFFF) {
                                int next = index + 1;
                                char low;
                                if (next < endIndex) {
                                    low = string.charAt(next);
                                } else {
                                    low = 0;
                                }

                                // A high surrogate followed by a low one is a pair and consumes
                                // both chars; any other surrogate adds one byte and moves on by
                                // one char.
                                if (current <= 0xDBFF && low >= 0xDC00 && low <= 0xDFFF) {
                                    byteCount += 4L;
                                    index += 2;
                                    continue;
                                }
                                byteCount += 1L;
                                index = next;
                                continue;
                            }
                            charBytes = 3L;
                        }
                        byteCount += charBytes;
                    }
                    index++;
                }

                return length == (int) byteCount;
            }
            ErrorReporter.boundsError(endIndex, string.length(), " > ", "endIndex > string.length: ");
            return false;
        }
        ErrorReporter.error(MessageBuilder.join(endIndex, "endIndex < beginIndex: ", " < 0"));
        return false;
    }

    /**
     * Hosts matching the IP address pattern are checked only against type-7 names, and all other
     * hosts only against type-2 names. A certificate with no names of the needed type fails at
     * once.
     */
    public static boolean matchesCertificate(String host, X509Certificate certificate) {
        RegexHolder ipAddress = HostnameConstants.IP_ADDRESS;
        if (((Pattern) ipAddress.pattern).matcher(host).matches()) {
            String canonicalHost = SharedUtils.toCanonicalHost(host);

            List ipNames = subjectAltNames(certificate, 7);
            if (ipNames.isEmpty()) {
                return false;
            }
            for (Object ipName : ipNames) {
                if (ObjectUtils.areEqual(canonicalHost, SharedUtils.toCanonicalHost((String) ipName))) {
                    return true;
                }
            }
        } else {
            // Lower-casing happens only for ASCII hosts, so it uses a fixed locale that cannot
            // change letters based on the default locale.
            if (isAsciiOnly(host)) {
                Locale locale = Locale.US;
                host = host.toLowerCase(locale);
            }

            List dnsNames = subjectAltNames(certificate, 2);
            if (dnsNames.isEmpty()) {
                return false;
            }
            for (Object dnsName : dnsNames) {
                if (matchesHostname(host, (String) dnsName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Both the host and the pattern are rejected if they are empty, start with a dot or end with
     * "..". Each then gets a trailing dot, so "example.com" and "example.com." compare equal. A
     * pattern without '*' must match exactly. For example, "mail.example.com" against
     * "*.example.com" gives suffix ".example.com." and prefix "mail", which holds no dot, so it
     * matches. "a.b.example.com" has the prefix "a.b" and does not match.
     */
    private static boolean matchesHostname(String hostname, String pattern) {
        if (hostname.length() != 0 && !StringSearch2.startsWith(hostname, ".", false) && !hostname.endsWith("..") && pattern != null) {
            if (pattern.length() != 0 && !StringSearch2.startsWith(pattern, ".", false) && !pattern.endsWith("..")) {
                String absoluteHost = hostname;
                if (!hostname.endsWith(".")) {
                    absoluteHost = hostname.concat(".");
                }

                if (!pattern.endsWith(".")) {
                    pattern = pattern.concat(".");
                }

                if (isAsciiOnly(pattern)) {
                    Locale locale = Locale.US;
                    pattern = pattern.toLowerCase(locale);
                }
                if (!StringSearch.contains(pattern, "*", false)) {
                    return absoluteHost.equals(pattern);
                } else if (!StringSearch2.startsWith(pattern, "*.", false)
                        || StringSearch.indexOf(pattern, '*', 1, 4) != -1
                        || absoluteHost.length() < pattern.length()
                        || "*.".equals(pattern)) {
                    return false;

                } else {
                    String suffix = pattern.substring(1);

                    if (!absoluteHost.endsWith(suffix)) {
                        return false;
                    }
                    int prefixLength = absoluteHost.length() - suffix.length();
                    // The wildcard may only stand for a single label.
                    if (prefixLength > 0 && StringSearch.lastIndexOf(absoluteHost, '.', prefixLength - 1, 4) != -1) {
                        return false;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Non-ASCII names are rejected before any certificate is read.
        if (!isAsciiOnly(hostname)) {
            return false;
        } else {
            try {
                // The first entry of the peer chain is the peer's own certificate. An unverified
                // peer raises an `SSLException`, which gives false below.
                Certificate certificate = session.getPeerCertificates()[0];
                return matchesCertificate(hostname, (X509Certificate) certificate);
            } catch (SSLException e) {
                return false;
            }
        }
    }
}
