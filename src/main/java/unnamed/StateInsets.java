package unnamed;

/**
 * Insets whose value is held in a state (the content insets of a scaffold): readers recompose when
 * the insets are replaced through {@link #a}.
 */
public final class StateInsets implements InsetsValue {
    /** The current insets; a value that is no insets leaves the initial insets in effect. */
    public final MutableState a;
    public final InsetsValue initial;

    public StateInsets(InsetsValue initial) {
        this.initial = initial;
        this.a = StateFactory.mutableStateOf(initial);
    }

    private InsetsValue current() {
        Object value = a.getValue();
        return value instanceof InsetsValue ? (InsetsValue) value : initial;
    }

    @Override
    public int minIntrinsicWidth(DensityConverter density) {
        return current().getBottom(density);
    }

    @Override
    public int maxIntrinsicWidth(DensityConverter density) {
        return current().getTop(density);
    }

    @Override
    public int minIntrinsicHeight(DensityConverter density, LayoutDirection direction) {
        return current().getRight(density, direction);
    }

    @Override
    public int maxIntrinsicHeight(DensityConverter density, LayoutDirection direction) {
        return current().getLeft(density, direction);
    }
}
