package unnamed;

/** The pass a layout node is in and what it still needs: a new layout, a new relayout. */
public final class PassState {
    public PassMode mode = PassMode.Idle;
    public boolean needsLayout;
    public boolean needsRelayout;
}
