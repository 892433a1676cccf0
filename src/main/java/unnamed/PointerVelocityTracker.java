package unnamed;

import android.os.SystemClock;

/**
 * Tracks the positions of a pointer over time (packed offsets, x in the high 32 bits) and gives
 * its velocity in px per second from the samples of the last 100 ms.
 */
public final class PointerVelocityTracker {
    private static final int SIZE = 20;
    private static final long HORIZON_MILLIS = 100L;
    private final long[] times = new long[SIZE];
    private final long[] positions = new long[SIZE];
    private int index = -1;
    private int count;

    /** Records position (a packed offset) at the current uptime; mode is not used. */
    public void addPosition(long position, Object mode) {
        addPosition(SystemClock.uptimeMillis(), position);
    }

    /** Records position (a packed offset) at timeMillis. */
    public void addPosition(long timeMillis, long position) {
        index = (index + 1) % SIZE;
        times[index] = timeMillis;
        positions[index] = position;
        if (count < SIZE) count++;
    }

    /** The velocity (packed as {@link VelocityValue}) from the oldest recent sample to the newest. */
    public long calculateVelocity() {
        if (count < 2) return 0L;
        long newestTime = times[index];
        int oldest = index;
        for (int i = 1; i < count; i++) {
            int candidate = (index - i + SIZE) % SIZE;
            if (newestTime - times[candidate] > HORIZON_MILLIS) break;
            oldest = candidate;
        }
        long dt = newestTime - times[oldest];
        if (dt <= 0) return 0L;
        float dx = Offset.x(positions[index]) - Offset.x(positions[oldest]);
        float dy = Offset.y(positions[index]) - Offset.y(positions[oldest]);
        return VelocityValue.pack(dx * 1000f / dt, dy * 1000f / dt);
    }

    /** Forgets every sample. */
    public void resetTracking() {
        index = -1;
        count = 0;
    }
}
