package unnamed;

import java.util.Arrays;

/**
 * Converts font sizes between sp and dp for a font scale: forward takes sp to dp, inverse dp to
 * sp. Table is the non-linear curve of large font scales, interpolated between its points.
 */
public interface ScaleCurve {
    float forward(float sp);

    float inverse(float dp);

    /** A curve given by matching sp and dp points, linear between them and past the last point. */
    final class Table implements ScaleCurve {
        public final float[] fromSp;
        public final float[] toDp;

        public Table(float[] fromSp, float[] toDp) {
            if (fromSp.length != toDp.length || fromSp.length == 0) {
                throw new IllegalArgumentException("Array lengths must match and be nonzero");
            }
            this.fromSp = fromSp;
            this.toDp = toDp;
        }

        @Override
        public float forward(float sp) {
            return lookup(sp, fromSp, toDp);
        }

        @Override
        public float inverse(float dp) {
            return lookup(dp, toDp, fromSp);
        }

        private static float lookup(float value, float[] from, float[] to) {
            float size = Math.abs(value);
            float sign = Math.signum(value);
            int index = Arrays.binarySearch(from, size);
            if (index >= 0) {
                return sign * to[index];
            }
            int upper = -(index + 1);
            float startFrom;
            float startTo;
            float endFrom;
            float endTo;
            if (upper >= from.length) {
                // Past the last point the curve goes on in proportion to it.
                startFrom = from[from.length - 1];
                startTo = to[from.length - 1];
                if (startFrom == 0.0F) {
                    return 0.0F;
                }
                return sign * size * (startTo / startFrom);
            }
            if (upper == 0) {
                startFrom = 0.0F;
                startTo = 0.0F;
            } else {
                startFrom = from[upper - 1];
                startTo = to[upper - 1];
            }
            endFrom = from[upper];
            endTo = to[upper];
            float fraction = endFrom == startFrom ? 0.0F : (size - startFrom) / (endFrom - startFrom);
            return sign * (startTo + (endTo - startTo) * fraction);
        }
    }
}
