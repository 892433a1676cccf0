package unnamed;

/** The settings of a scrollable drag: the axis along which drags scroll. */
public final class ScrollConfig {
    public final Orientation orientation;

    public ScrollConfig(Orientation orientation) {
        this.orientation = orientation;
    }
}
