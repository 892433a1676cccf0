package unnamed;

/**
 * What a fling-to-move-focus listener reads: the host view getter, whether it is disabled, and
 * the axis it reacts to (1 horizontal, 2 vertical).
 */
public final class FlingFocusState {
    public Object viewGetter;
    public boolean disabled;
    public int axis;

    public FlingFocusState(Object viewGetter, int axis) {
        this.viewGetter = viewGetter;
        this.axis = axis;
    }
}
