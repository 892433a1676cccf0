package unnamed;

/**
 * The arc curves of a keyframe interpolator: for each pair of neighbouring key times, one
 * ArcEasing per x,y pair of the values, read by CurveInterpolator from value.
 */
public final class ArcSpline {
    /** The segments, one row per key interval (ArcEasing[][]). */
    public final Object value;

    /**
     * Builds the arcs from the arc mode of each key (0 start vertical, 1 start horizontal, 2 flip
     * the previous start, 3 linear, 4 below, 5 above), the key times and the values at each key.
     */
    public ArcSpline(int[] arcModes, float[] timePoints, float[][] values) {
        int vertical = 1;
        int horizontal = 2;
        int mode = vertical;
        int last = vertical;
        ArcEasing[][] arcs = new ArcEasing[timePoints.length - 1][];
        for (int i = 0; i < arcs.length; i++) {
            switch (arcModes[i]) {
                case 0:
                    mode = last = vertical;
                    break;
                case 1:
                    mode = last = horizontal;
                    break;
                case 2:
                    mode = last = last == vertical ? horizontal : vertical;
                    break;
                default:
                    mode = arcModes[i];
                    break;
            }
            float[] from = values[i];
            float[] to = values[i + 1];
            ArcEasing[] row = new ArcEasing[from.length / 2 + from.length % 2];
            for (int j = 0; j < row.length; j++) {
                int k = j * 2;
                row[j] = new ArcEasing(mode, timePoints[i], timePoints[i + 1], from[k], from[k + 1], to[k], to[k + 1]);
            }
            arcs[i] = row;
        }
        this.value = arcs;
    }
}
