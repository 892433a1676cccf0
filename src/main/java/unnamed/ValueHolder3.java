package unnamed;

/**
 * The placement scope of a layout coordinator: children placed in it are placed relative to the
 * coordinator, with its measured width (for right-to-left mirroring), direction and density.
 */
public final class ValueHolder3 extends PlaceableNode {
    public final LayoutNodeRef coordinator;

    public ValueHolder3(LayoutNodeRef coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public int getWidthPx() {
        return (int) (coordinator.getSize() >> 32);
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return coordinator.getLayoutDirection();
    }

    @Override
    public float getDensity() {
        return coordinator.getDensity();
    }

    @Override
    public float getFontScale() {
        return coordinator.getFontScale();
    }
}
