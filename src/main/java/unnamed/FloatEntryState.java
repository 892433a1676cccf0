package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * A keyframes animation spec for a float, made from a filled FloatEntryHolder: the value runs
 * linearly from keyframe to keyframe; time 0 and the duration default to the start and end values.
 */
public final class FloatEntryState {
    public final int durationMillis;
    public final int delayMillis;
    public final TreeMap<Integer, Float> keyframes;

    public FloatEntryState(FloatEntryHolder holder) {
        this.durationMillis = holder.durationMillis;
        this.delayMillis = holder.delayMillis;
        this.keyframes = new TreeMap<>(holder.keyframes);
    }

    /** The value at playTimeMillis of an animation from start to end. */
    public float valueAt(long playTimeMillis, float start, float end) {
        long t = Math.max(0L, Math.min(durationMillis, playTimeMillis - delayMillis));
        TreeMap<Integer, Float> frames = new TreeMap<>(keyframes);
        frames.putIfAbsent(0, start);
        frames.putIfAbsent(durationMillis, end);
        Map.Entry<Integer, Float> before = frames.floorEntry((int) t);
        Map.Entry<Integer, Float> after = frames.ceilingEntry((int) t);
        if (before == null) {
            return after.getValue();
        }
        if (after == null || after.getKey().equals(before.getKey())) {
            return before.getValue();
        }
        float fraction = (t - before.getKey()) / (float) (after.getKey() - before.getKey());
        return before.getValue() + (after.getValue() - before.getValue()) * fraction;
    }

    /** Total time of one run, delay included. */
    public long totalMillis() {
        return (long) delayMillis + durationMillis;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FloatEntryState && ((FloatEntryState) other).durationMillis == durationMillis
                && ((FloatEntryState) other).delayMillis == delayMillis && ((FloatEntryState) other).keyframes.equals(keyframes);
    }

    @Override
    public int hashCode() {
        return (durationMillis * 31 + delayMillis) * 31 + keyframes.hashCode();
    }
}
