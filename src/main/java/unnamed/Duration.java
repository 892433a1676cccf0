package unnamed;

/**
 * A boxed time span (Kotlin's Duration): rawValue keeps Kotlin's encoding, the value shifted left
 * by one with the low bit telling milliseconds (1) from nanoseconds (0).
 */
public final class Duration {
    private static final long INFINITE = Long.MAX_VALUE;
    private static final long NEG_INFINITE = ((-(Long.MAX_VALUE / 2)) << 1) + 1L;

    public final long rawValue;

    public Duration(long rawValue) {
        this.rawValue = rawValue;
    }

    /** True when the two raw durations are the same. */
    public static boolean areEqual(long first, long second) {
        return first == second;
    }

    /** The span in nanoseconds, saturated at the long range. */
    private long toNanos() {
        long value = rawValue >> 1;
        if ((rawValue & 1L) == 0L) {
            return value;
        }
        if (rawValue == INFINITE) {
            return Long.MAX_VALUE;
        }
        if (rawValue == NEG_INFINITE) {
            return Long.MIN_VALUE;
        }
        long limit = Long.MAX_VALUE / 1_000_000L;
        if (value > limit) {
            return Long.MAX_VALUE;
        }
        if (value < -limit) {
            return Long.MIN_VALUE;
        }
        return value * 1_000_000L;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Duration && ((Duration) other).rawValue == rawValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(rawValue);
    }

    /** Like "1d 2h 3m 4.5s", "250ms" or "0s"; "Infinity" for an infinite span. */
    @Override
    public String toString() {
        if (rawValue == 0L) {
            return "0s";
        }
        if (rawValue == INFINITE) {
            return "Infinity";
        }
        if (rawValue == NEG_INFINITE) {
            return "-Infinity";
        }
        long nanos = toNanos();
        StringBuilder out = new StringBuilder();
        if (nanos < 0) {
            out.append('-');
            nanos = -nanos;
        }
        long seconds = nanos / 1_000_000_000L;
        long fraction = nanos % 1_000_000_000L;
        long days = seconds / 86_400L;
        long hours = seconds / 3_600L % 24L;
        long minutes = seconds / 60L % 60L;
        long secs = seconds % 60L;
        if (seconds == 0L) {
            if (fraction >= 1_000_000L) {
                appendDecimal(out, fraction / 1_000_000L, fraction % 1_000_000L, 6).append("ms");
            } else if (fraction >= 1_000L) {
                appendDecimal(out, fraction / 1_000L, fraction % 1_000L, 3).append("us");
            } else {
                out.append(fraction).append("ns");
            }
            return out.toString();
        }
        boolean any = false;
        if (days != 0L) {
            out.append(days).append('d');
            any = true;
        }
        if (hours != 0L) {
            out.append(any ? " " : "").append(hours).append('h');
            any = true;
        }
        if (minutes != 0L) {
            out.append(any ? " " : "").append(minutes).append('m');
            any = true;
        }
        if (secs != 0L || fraction != 0L) {
            out.append(any ? " " : "");
            appendDecimal(out, secs, fraction, 9).append('s');
        }
        return out.toString();
    }

    private static StringBuilder appendDecimal(StringBuilder out, long whole, long fraction, int digits) {
        out.append(whole);
        if (fraction != 0L) {
            String text = String.format("%0" + digits + "d", fraction);
            int end = text.length();
            while (end > 0 && text.charAt(end - 1) == '0') {
                end--;
            }
            out.append('.').append(text, 0, end);
        }
        return out;
    }
}
