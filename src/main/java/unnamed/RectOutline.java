package unnamed;

/** The outline of a shape that is a plain rectangle. */
public final class RectOutline extends ComposeHelpers {
    public final FocusRectResult rect;

    public RectOutline(FocusRectResult rect) {
        this.rect = rect;
    }

    @Override
    public FocusRectResult getBounds() {
        return rect;
    }
}
