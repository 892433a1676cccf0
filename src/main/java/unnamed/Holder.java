package unnamed;

/**
 * Immutable box for one value, fixed at construction.
 */
public final class Holder {
    public final Object value;

    public Holder(Object value) {
        this.value = value;
    }

    /** For a held Measurable in a column flow: its width at the given height, and its height at a width. */
    public int mainDim(int height) { return ((Measurable) value).minIntrinsicWidth(height); }
    public int crossDim(int width) { return ((Measurable) value).minIntrinsicHeight(width); }
}
