/*
 * Interpolates a vector over a fixed 0–300 ms window from keyframes stored by millisecond, with a
 * sorted list of keyframe times. `getValueFromNanos` clamps the time, returns exact keyframes or
 * the endpoints directly, and otherwise calls `refreshCache` and fills a reused output buffer. It
 * fills that buffer from the arc spline in `curveSet` when one is present, and otherwise blends
 * the neighbouring keyframes using the easing from `interpolateTime`. `getVelocityFromNanos` reads
 * the spline's rate when a spline is present, or else takes a 1 ms difference of two value calls.
 * `findIndex` supplies the left keyframe index for both methods.
 */
package unnamed;

public final class CurveInterpolator implements Interpolator {

    private static final int MAX_DURATION_MILLIS = 300;
    public final FloatMapper defaultEasing;
    public final IntList timeIndex;
    public final IntObjectHashMap keyframes;
    /**
     * Allocated on the first `refreshCache` and returned by `getValueFromNanos` on every
     * interpolated call, so each such call overwrites what the previous one returned.
     */
    public FloatVector outputCache;
    public FloatVector resultBuffer;
    public int[] timeKeys = Defaults3.EMPTY_TIMES;
    public float[] timeValues = Defaults3.EMPTY_VALUES;
    public float[] scratchA = Defaults3.EMPTY_VALUES;
    public float[] scratchB = Defaults3.EMPTY_VALUES;
    /**
     * `EMPTY_CURVES` is a marker compared by reference: while `curveSet` is that object, both
     * value and velocity use the keyframe blending path.
     */
    public ArcSpline curveSet = Defaults3.EMPTY_CURVES;
    /**
     * The endpoints the spline was last built from, compared by content to decide whether it must
     * be rebuilt.
     */
    public FloatVector lastStart;
    public FloatVector lastEnd;

    public CurveInterpolator(IntList times, IntObjectHashMap keyframes, FloatMapper easing) {
        this.timeIndex = times;
        this.keyframes = keyframes;
        this.defaultEasing = easing;
    }

    @Override public final int getStartTime() { return 0; }
    @Override public final int getDurationMillis() { return MAX_DURATION_MILLIS; }

    /**
     * Binary search over the sorted keyframe times. It returns the index of an exact match, or the
     * index of the last time below `millis`, which is -1 when `millis` is below every time. With
     * times [0, 100, 300] and 150 ms, the search ends with low = 2 and index = -3, so it returns
     * 1, the 100 ms keyframe. An empty list goes to `Logger.fail` and then returns 0.
     */
    public final int findIndex(int millis) {
        IntList times = timeIndex;
        int high = times.size;
        int low = 0;
        if (high > 0) {
            high--;
            int index;
            while (true) {
                if (low > high) {
                    low++;
                    index = -low;
                    break;
                }
                // `+` binds before `>>>`, so this is (low + high) with an unsigned shift, which
                // stays non-negative even if the sum overflows.
                index = low + high >>> 1;
                int time = times.elements[index];
                if (time < millis) {
                    low = index + 1;
                    continue;
                }
                if (time <= millis) {
                    break;
                }
                high = index - 1;
            }
            // A miss yields the insertion point minus one.
            if (index < -1) {
                index += 2;
                return -index;
            }
            return index;
        }
        Logger.fail("");
        return 0;
    }

    @Override
    public final FloatVector getValueFromNanos(long n,
                                            FloatVector start,
                                            FloatVector end,
                                            FloatVector template) {
        // Nanoseconds are truncated to whole milliseconds and clamped to 0..300, so 450,000,000 ns
        // becomes 300.
        long clampedMillis = n / 1_000_000L;
        if (clampedMillis < 0L) clampedMillis = 0L;
        int millis = (int) (clampedMillis > MAX_DURATION_MILLIS ? MAX_DURATION_MILLIS : clampedMillis);

        VectorKeyframeInfo exact = (VectorKeyframeInfo) keyframes.get(millis);
        // A keyframe stored at exactly this millisecond wins, even at 0 or 300, before the
        // endpoint shortcuts are checked.
        if (exact != null) return exact.vector;
        if (millis >= MAX_DURATION_MILLIS) return end;
        if (millis <= 0) return start;
        refreshCache(start, end, template);
        FloatVector result = outputCache;
        if (curveSet != Defaults3.EMPTY_CURVES) {
            int leftIndex = findIndex(millis);
            // The spline is evaluated in seconds, so the time is passed with the eased position
            // mapped back onto the absolute timeline.
            float progress = interpolateTime(leftIndex, millis, false);
            float[] scratch = scratchA;
            // Each row is one time segment, and each entry within a row covers one pair of vector
            // components, written to `scratch` at f and f+1.
            ArcEasing[][] segments = (ArcEasing[][]) curveSet.value;
            int last = segments.length - 1;
            float min = segments[0][0].from;
            float max = segments[last][0].to;
            if (!(progress < min) && !(progress > max)) {
                boolean found = false;
                for (int row = 0; row < segments.length; row++) {
                    int f = 0;
                    int index = 0;
                    while (f < scratch.length - 1) {
                        ArcEasing a = segments[row][index];
                        // The first row where a component pair's segment ends at or after
                        // `progress` supplies the values; the loop stops after that row.
                        if (progress <= a.to) {
                            if (a.linear) {
                                // A linear segment is a straight blend between its start and end
                                // points, with `scale` turning elapsed spline time into a 0..1
                                // fraction.
                                scratch[f] = (a.endX - a.startX) * ((progress - a.from) * a.scale) + a.startX;
                                scratch[f + 1] = (a.endY - a.startY) * ((progress - a.from) * a.scale) + a.startY;
                            } else {
                                a.setProgress(progress);
                                scratch[f] = a.sin * a.dx + a.offsetX;
                                scratch[f + 1] = a.cos * a.dy + a.offsetY;
                            }
                            found = true;
                        }
                        f += 2;
                        index++;
                    }
                    if (found) break;
                }
            } else {
                // Outside the curve range the value is extended along the edge segment's slope.
                if (progress > max) {
                    min = max;
                } else {
                    last = 0;
                }
                float position = progress - min;
                int f = 0;
                int index = 0;
                while (f < scratch.length - 1) {
                    ArcEasing a = segments[last][index];
                    boolean linear = a.linear;
                    float centerY = a.offsetY;
                    float centerX = a.offsetX;
                    if (linear) {
                        // For linear segments `offsetX`/`offsetY` serve as the rate, the same
                        // fields the velocity branch returns, so the value keeps growing along the
                        // edge at a constant slope.
                        scratch[f] = centerX * position
                                + ((a.endX - a.startX) * ((min - a.from) * a.scale) + a.startX);
                        scratch[f + 1] = centerY * position
                                + ((a.endY - a.startY) * ((min - a.from) * a.scale) + a.startY);
                    } else {
                        a.setProgress(min);
                        float edgeX = a.sin * a.dx + centerX;
                        scratch[f] = a.currentX() * position + edgeX;
                        float edgeY = a.cos * a.dy + centerY;
                        scratch[f + 1] = a.currentY() * position + edgeY;
                    }
                    f += 2;
                    index++;
                }
            }
            for (int i = 0; i < scratch.length; i++) result.set(scratch[i], i);
        } else {
            int index = findIndex(millis);
            // With `easingFirst` true, `progress` is the eased 0..1 fraction within the segment.
            // Times [0, 300], 150 ms and an easing that maps 0.5 to 0.5 give an equal blend of the
            // start and end vectors.
            float progress = interpolateTime(index, millis, true);
            VectorKeyframeInfo leftInfo = (VectorKeyframeInfo) keyframes.get(timeIndex.get(index));
            // A time in the list that has no stored keyframe falls back to the start vector on the
            // left side and the end vector on the right.
            FloatVector a = leftInfo == null || leftInfo.vector == null ? start : leftInfo.vector;
            VectorKeyframeInfo rightInfo = (VectorKeyframeInfo) keyframes.get(timeIndex.get(index + 1));
            FloatVector b = rightInfo == null || rightInfo.vector == null ? end : rightInfo.vector;
            for (int i = 0; i < result.size(); i++) {
                float left = a.get(i), right = b.get(i);
                result.set((1 - progress) * left + progress * right, i);
            }
        }
        return result;
    }

    @Override
    public final FloatVector getVelocityFromNanos(long n, FloatVector start, FloatVector end, FloatVector template) {
        long clampedMillis = n / 1_000_000L;
        if (clampedMillis < 0L) clampedMillis = 0L;
        int millis = (int) (clampedMillis <= MAX_DURATION_MILLIS ? clampedMillis : MAX_DURATION_MILLIS);
        if (millis < 0) return template;
        refreshCache(start, end, template);
        FloatVector result = resultBuffer;
        if (curveSet != Defaults3.EMPTY_CURVES) {
            int leftIndex = findIndex(millis);
            float progress = interpolateTime(leftIndex, millis, false);
            float[] scratch = scratchB;
            ArcEasing[][] segments = (ArcEasing[][]) curveSet.value;
            float min = segments[0][0].from;
            float max = segments[segments.length - 1][0].to;
            // The spline rate is clamped to the edge rows instead of being extrapolated.
            if (progress < min) progress = min;
            if (progress > max) progress = max;
            boolean found = false;
            for (int row = 0; row < segments.length; row++) {
                int f = 0;
                int index = 0;
                while (f < scratch.length - 1) {
                    ArcEasing a = segments[row][index];
                    if (progress <= a.to) {
                        if (a.linear) {
                            // A linear segment's rate is constant, so its stored offsets are
                            // returned directly.
                            scratch[f] = a.offsetX;
                            scratch[f + 1] = a.offsetY;
                        } else {
                            a.setProgress(progress);
                            scratch[f] = a.currentX();
                            scratch[f + 1] = a.currentY();
                        }
                        found = true;
                    }
                    f += 2;
                    index++;
                }
                if (found) break;
            }
            for (int i = 0; i < scratch.length; i++) result.set(scratch[i], i);
            return result;
        }
        // Both calls can return the same `outputCache` object, so the earlier sample is copied
        // before the second call overwrites it. The difference times 1000 converts a change per
        // millisecond into a change per second.
        FloatVector before = getValueFromNanos((millis - 1) * 1_000_000L, start, end, template).copy();
        FloatVector after = getValueFromNanos(millis * 1_000_000L, start, end, template);
        for (int i = 0; i < before.size(); i++) {
            result.set((after.get(i) - before.get(i)) * 1000f, i);
        }
        return result;
    }

    /**
     * Gives the eased time in segment `index`. For left = 100, right = 300, millis = 200 and an
     * easing that maps 0.5 to 0.5: eased = 0.5, so the method returns 0.5 when `easingFirst` is
     * true and (100 + 200 × 0.5) / 1000 = 0.2 seconds when it is false. At or beyond the last time
     * it returns millis / 1000 without easing.
     */
    public final float interpolateTime(int index, int millis, boolean easingFirst) {
        float duration = 1000f;
        if (index >= timeIndex.size - 1) return millis / duration;
        int left = timeIndex.get(index);
        int right = timeIndex.get(index + 1);
        if (millis == left) return left / duration;
        int width = right - left;
        VectorKeyframeInfo info = (VectorKeyframeInfo) keyframes.get(left);
        // A keyframe's own easing governs the segment that starts at it; otherwise `defaultEasing`
        // is used.
        FloatMapper scale = info != null && info.easing != null ? info.easing : defaultEasing;
        float eased = scale.apply((float) (millis - left) / width);
        return easingFirst ? eased : (left + width * eased) / duration;
    }

    public final void refreshCache(FloatVector from, FloatVector to, FloatVector template) {
        boolean cached = curveSet != Defaults3.EMPTY_CURVES;
        
        // The first call allocates the reused buffers from the given vectors and converts the
        // keyframe times to seconds.
        if (outputCache == null) {
            outputCache = from.copy();
            resultBuffer = template.copy();
            timeValues = new float[timeIndex.size];
            for (int i = 0; i < timeValues.length; i++) timeValues[i] = timeIndex.get(i) / 1000f;
            timeKeys = new int[timeIndex.size];
            for (int i = 0; i < timeKeys.length; i++) {
                VectorKeyframeInfo info = (VectorKeyframeInfo) keyframes.get(timeIndex.get(i));
                timeKeys[i] = 0;
            }
        }
        // Returns without building anything while `curveSet` is still the empty marker, or when a
        // spline exists and both endpoints match the last ones by content.
        if (!cached || curveSet != Defaults3.EMPTY_CURVES && ObjectUtils.contentEquals(lastStart, from) && ObjectUtils.contentEquals(lastEnd, to)) return;
        lastStart = from;
        lastEnd = to;
        // Rounds the component count up to even, because spline segments work on component pairs;
        // 3 components give length 4.
        int length = from.size() + from.size() % 2;
        scratchA = new float[length];
        scratchB = new float[length];
        float[][] values = new float[timeIndex.size][];
        for (int i = 0; i < timeIndex.size; i++) {
            int time = timeIndex.get(i);
            VectorKeyframeInfo info = (VectorKeyframeInfo) keyframes.get(time);
            float[] data;
            // The window ends at 0 and 300 with no stored keyframe take their values from the
            // current start and end vectors.
            if (time == 0 && info == null) {
                data = new float[length];
                for (int j = 0; j < data.length; j++) data[j] = from.get(j);
            } else if (time == MAX_DURATION_MILLIS && info == null) {
                data = new float[length];
                for (int j = 0; j < data.length; j++) data[j] = to.get(j);
            } else {
                FloatVector vector = info.vector;
                data = new float[length];
                for (int j = 0; j < data.length; j++) data[j] = vector.get(j);
            }
            values[i] = data;
        }
        curveSet = new ArcSpline(timeKeys, timeValues, values);
    }
}
