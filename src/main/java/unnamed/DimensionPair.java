package unnamed;

/**
 * Insets with what was already consumed taken away (a scaffold's content insets minus the insets
 * its ancestors consumed): each edge is first's inset less second's, never below 0. A second that
 * is not insets (a plain measured dimension) consumes nothing.
 */
public final class DimensionPair implements InsetsValue {
    public final InsetsValue first;
    public final Object second;

    public DimensionPair(InsetsValue first, Object second) {
        this.first = first;
        this.second = second;
    }

    private InsetsValue consumed() {
        return second instanceof InsetsValue ? (InsetsValue) second : null;
    }

    @Override
    public int getLeft(DensityConverter density, LayoutDirection layoutDirection) {
        InsetsValue c = consumed();
        return Math.max(0, first.getLeft(density, layoutDirection) - (c == null ? 0 : c.getLeft(density, layoutDirection)));
    }

    @Override
    public int getTop(DensityConverter density) {
        InsetsValue c = consumed();
        return Math.max(0, first.getTop(density) - (c == null ? 0 : c.getTop(density)));
    }

    @Override
    public int getRight(DensityConverter density, LayoutDirection layoutDirection) {
        InsetsValue c = consumed();
        return Math.max(0, first.getRight(density, layoutDirection) - (c == null ? 0 : c.getRight(density, layoutDirection)));
    }

    @Override
    public int getBottom(DensityConverter density) {
        InsetsValue c = consumed();
        return Math.max(0, first.getBottom(density) - (c == null ? 0 : c.getBottom(density)));
    }

    @Override
    public int minIntrinsicWidth(DensityConverter density) {
        return getBottom(density);
    }

    @Override
    public int maxIntrinsicWidth(DensityConverter density) {
        return getTop(density);
    }

    @Override
    public int minIntrinsicHeight(DensityConverter density, LayoutDirection direction) {
        return getRight(density, direction);
    }

    @Override
    public int maxIntrinsicHeight(DensityConverter density, LayoutDirection direction) {
        return getLeft(density, direction);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DimensionPair)) {
            return false;
        }
        DimensionPair o = (DimensionPair) other;
        return java.util.Objects.equals(first, o.first) && java.util.Objects.equals(second, o.second);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "(" + first + " - " + second + ")";
    }
}
