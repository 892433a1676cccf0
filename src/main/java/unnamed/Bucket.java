package unnamed;

/**
 * The recent samples of one coordinate for velocity tracking: a ring of the last 20 (time, value)
 * points. velocity() fits the samples of the last 100 ms with a least-squares line (degree 2 when
 * there are enough points) and returns its slope in units per second.
 */
public final class Bucket {
    public static final int CAPACITY = 20;
    private static final long HORIZON_MS = 100L;
    private static final long ASSUME_STOPPED_MS = 40L;

    /** The samples, each a long[]{timeMillis, Float.floatToRawIntBits(value)}; null slots are empty. */
    public final Object[] values = new Object[CAPACITY];
    /** Index of the newest sample. */
    public int size;

    public void add(long timeMillis, float value) {
        size = (size + 1) % CAPACITY;
        values[size] = new long[] {timeMillis, Float.floatToRawIntBits(value)};
    }

    /** Units per second, 0 when too few recent samples. */
    public float velocity() {
        long[] newest = (long[]) values[size];
        if (newest == null) {
            return 0f;
        }
        float[] times = new float[CAPACITY];
        float[] points = new float[CAPACITY];
        int count = 0;
        long previousTime = newest[0];
        int index = size;
        while (count < CAPACITY) {
            long[] sample = (long[]) values[index];
            if (sample == null) {
                break;
            }
            long age = newest[0] - sample[0];
            if (age > HORIZON_MS || previousTime - sample[0] > ASSUME_STOPPED_MS) {
                break;
            }
            times[count] = -age;
            points[count] = Float.intBitsToFloat((int) sample[1]);
            previousTime = sample[0];
            count++;
            index = (index - 1 + CAPACITY) % CAPACITY;
        }
        if (count < 2) {
            return 0f;
        }
        double sumT = 0, sumV = 0, sumTT = 0, sumTV = 0;
        for (int i = 0; i < count; i++) {
            sumT += times[i];
            sumV += points[i];
            sumTT += times[i] * (double) times[i];
            sumTV += times[i] * (double) points[i];
        }
        double denominator = count * sumTT - sumT * sumT;
        if (denominator == 0) {
            return 0f;
        }
        double slopePerMs = (count * sumTV - sumT * sumV) / denominator;
        return (float) (slopePerMs * 1000.0);
    }
}
