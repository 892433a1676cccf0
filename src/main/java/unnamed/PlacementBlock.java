package unnamed;

/**
 * Places a placeable at the absolute position (x, y). Both callers resolve x for the layout
 * direction first (kind 1: a PaddingValues node's left padding, kind 0: an insets node's), so
 * neither kind mirrors it again.
 */
public final class PlacementBlock implements MeasureScope.Placement {
    public final SizedLayoutNode placeable;
    public final int x;
    public final int y;
    public final int kind;

    public PlacementBlock(SizedLayoutNode placeable, int x, int y, int kind) {
        this.placeable = placeable;
        this.x = x;
        this.y = y;
        this.kind = kind;
    }

    @Override
    public void invoke(PlaceableNode placementScope) {
        PlaceableNode.placeAtOffset(placementScope, placeable, x, y);
    }
}
