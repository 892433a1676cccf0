/*
 * Precomputes at class load a 101-entry table that samples a cubic Bezier easing curve at inputs
 * 0.00 to 1.00 in steps of 0.01. The curve's x control values are 0.175 and 0.35, and its y
 * control values are 0.5 and 1.0. For each sample, bisection finds the curve parameter whose x
 * equals the input, and the table stores the matching y. createEasing then interpolates linearly
 * between neighbouring entries and returns both the value and the local slope.
 */
package unnamed;

public abstract class CubicBezierEasing {
    public static final float[] lookupTable = new float[101];

    static {
        float[] timeTable = new float[101];
        // The lower bounds are not reset on each pass. This stays valid because both curves rise
        // monotonically and alpha only increases, so the previous solution is a lower bound for
        // the next one.
        float xMin = 0.0f;
        float yMin = 0.0f;
        // Only entries 0 to 99 are solved here; index 100 is pinned to 1.0 after the loop.
        for (int i = 0; i < 100; i++) {
            float alpha = i / 100.0f;
            // Bisection on the x curve until it hits the sample point
            float xMax = 1.0f;
            float x;
            float oneMinusX;
            float coefficientX;
            float xCubed;
            while (true) {
                x = (xMax - xMin) / 2.0f + xMin;
                oneMinusX = 1.0f - x;
                coefficientX = x * 3.0f * oneMinusX;
                xCubed = x * x * x;
                float tx = (x * 0.35000002f + oneMinusX * 0.175f) * coefficientX + xCubed;
                // Bisection stops once the curve value is within 1e-5 of the target.
                if (Math.abs(tx - alpha) < 1e-05) {
                    break;
                }
                if (tx > alpha) {
                    xMax = x;
                    continue;
                }
                xMin = x;
            }
            lookupTable[i] = (oneMinusX * 0.5f + x) * coefficientX + xCubed;
            // Same search on the y curve for the inverse table
            float yMax = 1.0f;
            float y;
            float oneMinusY;
            float coefficientY;
            float yCubed;
            while (true) {
                y = (yMax - yMin) / 2.0f + yMin;
                oneMinusY = 1.0f - y;
                coefficientY = y * 3.0f * oneMinusY;
                yCubed = y * y * y;
                float dy = (oneMinusY * 0.5f + y) * coefficientY + yCubed;
                if (Math.abs(dy - alpha) < 1e-05) {
                    break;
                }
                if (dy > alpha) {
                    yMax = y;
                    continue;
                }
                yMin = y;
            }
            timeTable[i] = (y * 0.35000002f + oneMinusY * 0.175f) * coefficientY + yCubed;
        }
        timeTable[100] = 1.0f;
        lookupTable[100] = 1.0f;
    }

    public static EasingPoint createEasing(float fraction) {
        float slope = 0.0f;
        float value = 1.0f;
        // The input is clamped first, so any value at or above 1 falls through to value 1 and
        // slope 0.
        float t = Ranges.clamp(fraction, 0.0f, 1.0f);
        // For example, fraction 0.257 gives i = 25, tStart = 0.25, slope = (T[26] - T[25]) / 0.01
        // and value = 0.007 * slope + T[25].
        int i = (int) (100.0f * t);
        if (i < 100) {
            float tStart = i / 100.0f;
            int next = i + 1;
            float y0 = lookupTable[i];
            slope = (lookupTable[next] - y0) / (next / 100.0f - tStart);
            value = (t - tStart) * slope + y0;
        }
        return new EasingPoint(value, slope);
    }
}
