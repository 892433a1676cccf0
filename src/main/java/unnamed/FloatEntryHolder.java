package unnamed;

import java.util.TreeMap;

/**
 * The configuration a keyframes builder fills for a float animation: the duration, the delay and
 * the value at chosen times in between (time in milliseconds to value).
 */
public final class FloatEntryHolder {
    public int durationMillis = 300;
    public int delayMillis;
    public final TreeMap<Integer, Float> keyframes = new TreeMap<>();

    /** Makes value the animated value at timeMillis. */
    public FloatEntryHolder at(float value, int timeMillis) {
        keyframes.put(timeMillis, value);
        return this;
    }
}
