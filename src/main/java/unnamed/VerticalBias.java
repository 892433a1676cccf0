package unnamed;

/**
 * The cross-axis bias of a child in a vertical layout (a column): where it sits horizontally,
 * -1 at the start, 0 centred, 1 at the end, mirrored in right-to-left layout.
 */
public final class VerticalBias implements HorizontalAlign {
    public final float bias;

    public VerticalBias(float bias) {
        this.bias = bias;
    }

    /** The child's offset: size 20 in space 100 at bias 0 gives 40. */
    public int computeOffset(int size, int space, LayoutDirection layoutDirection) {
        float resolved = layoutDirection == LayoutDirection.Ltr ? bias : -bias;
        return Math.round((1 + resolved) * ((space - size) / 2.0f));
    }

    /** Same as computeOffset. */
    @Override
    public int align(int size, int space, LayoutDirection layoutDirection) {
        return computeOffset(size, space, layoutDirection);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof VerticalBias && Float.compare(bias, ((VerticalBias) other).bias) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(bias);
    }

    @Override
    public String toString() {
        return "Horizontal(bias=" + bias + ")";
    }
}
