package unnamed;

/** Something that can be measured under constraints (packed as ConstraintMath packs them). */
public interface Measurable {
    /** Measures under the constraints and returns the placeable result. */
    SizedLayoutNode measure(long constraints);

    /** Same as measure(constraints). */
    default SizedLayoutNode place(long constraints) {
        return measure(constraints);
    }

    /** Data the parent layout attached to this child, or null. */
    default Object getParentData() {
        return null;
    }

    default int minIntrinsicWidth(int height) {
        return 0;
    }

    default int maxIntrinsicWidth(int height) {
        return 0;
    }

    default int minIntrinsicHeight(int width) {
        return 0;
    }

    default int maxIntrinsicHeight(int width) {
        return 0;
    }
}
