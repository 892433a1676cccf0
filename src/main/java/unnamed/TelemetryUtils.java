package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Starts spans (AnalyticsTracer) and keeps the span current on each thread. */
public final class TelemetryUtils {
    /** The AnalyticsTracer current on this thread. */
    public static final ThreadLocal currentSpan = new ThreadLocal();
    /** The same ThreadLocal as currentSpan. */
    public static final ThreadLocal spanHolder = currentSpan;

    private TelemetryUtils() {
    }

    public static AnalyticsTracer startSpan(String operation, String trigger) {
        return new AnalyticsTracer(operation, trigger, null);
    }

    public static AnalyticsTracer startTrace(String operation, String trigger) {
        return startSpan(operation, trigger);
    }

    public static AnalyticsTracer begin(String operation, String trigger) {
        return startSpan(operation, trigger);
    }

    /** The span current on this thread, or null. */
    public static AnalyticsTracer getCurrentSpan() {
        return (AnalyticsTracer) currentSpan.get();
    }

    public static AnalyticsTracer current() {
        return getCurrentSpan();
    }

    /** An event outside any span. */
    public static void logObservedEvent(String feature, String stage, String outcome, String text) {
        Analytics.logEvent(feature, stage, outcome, text);
    }

    public static void logEvent(String feature, String stage, String outcome, String text) {
        Analytics.logEvent(feature, stage, outcome, text);
    }

    public static void event(String feature, String stage, String outcome, String text) {
        Analytics.logEvent(feature, stage, outcome, text);
    }

    /** A reference to a value that does not reveal it: the first 12 hex digits of its SHA-256. */
    public static String sha256Prefix(String value) {
        if (value == null) {
            return "none";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                out.append(Character.forDigit((digest[i] >> 4) & 15, 16)).append(Character.forDigit(digest[i] & 15, 16));
            }
            return out.toString();
        } catch (Exception e) {
            return "unavailable";
        }
    }
}
