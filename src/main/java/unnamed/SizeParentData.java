package unnamed;

/**
 * The parent data a row or column reads from a child: its weight (sizeFraction, 0 for none) and
 * whether a weighted child must fill the space it gets (enabled).
 */
public final class SizeParentData {
    public float sizeFraction;
    public boolean enabled = true;

    /** The weight of a measurable's parent data, 0 when it has none. */
    public static float weightOf(Object parentData) {
        return parentData instanceof SizeParentData ? ((SizeParentData) parentData).sizeFraction : 0.0F;
    }

    /** Whether a weighted child fills its share (true when it has no parent data). */
    public static boolean fillOf(Object parentData) {
        return !(parentData instanceof SizeParentData) || ((SizeParentData) parentData).enabled;
    }

    @Override
    public String toString() {
        return "RowColumnParentData(weight=" + sizeFraction + ", fill=" + enabled + ")";
    }
}
