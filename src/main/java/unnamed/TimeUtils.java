package unnamed;

import java.util.concurrent.TimeUnit;

/** Duration checks of the HTTP client's timeouts. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** duration in unit as whole milliseconds; fails when negative, too large, or a nonzero duration rounds to 0. */
    public static int toMillis(long duration, TimeUnit unit) {
        if (duration < 0) {
            throw new IllegalArgumentException("timeout < 0");
        }
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large");
        }
        if (millis == 0 && duration > 0) {
            throw new IllegalArgumentException("timeout too small");
        }
        return (int) millis;
    }
}
