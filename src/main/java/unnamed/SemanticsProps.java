package unnamed;

/** Semantics property keys read by the accessibility checks, and the progress range values they carry. */
public final class SemanticsProps {
    /** Set (to Unit) on a node that is disabled. */
    public static final AccessibilityKey STATE = new AccessibilityKey("Disabled");
    /** The progress of a progress indicator, a RangeInfo. */
    public static final AccessibilityKey PROGRESS_RANGE = new AccessibilityKey("ProgressBarRangeInfo");
    /** The range of a progress indicator whose progress is unknown. */
    public static final RangeInfo INDETERMINATE = new RangeInfo(0.0F, 0.0F, 0.0F, 0);

    private SemanticsProps() {
    }

    /** A progress value inside its range [start, end], with the number of steps (0: continuous). */
    public static final class RangeInfo {
        public final float current;
        public final float start;
        public final float end;
        public final int steps;
        /** current and the range, under the names some callers read. */
        public final float a;
        public final Bounds b;

        public RangeInfo(float current, float start, float end, int steps) {
            this.current = current;
            this.start = start;
            this.end = end;
            this.steps = steps;
            this.a = current;
            this.b = new Bounds(start, end);
        }

        @Override
        public String toString() {
            return "ProgressBarRangeInfo(current=" + current + ", range=" + start + ".." + end + ", steps=" + steps + ")";
        }
    }

    /** The range of a RangeInfo: a is its end (inclusive), start its start. */
    public static final class Bounds {
        public final float start;
        public final float a;

        public Bounds(float start, float end) {
            this.start = start;
            this.a = end;
        }
    }
}
