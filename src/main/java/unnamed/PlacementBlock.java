package unnamed;

/**
 * Places a placeable at (x, y): kind 0 at the absolute position, kind 1 relative to the layout
 * direction (mirrored in right-to-left layouts).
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
        if (kind == 1) {
            PlaceableNode.placeDirectional(placementScope, placeable, x, y);
        } else {
            PlaceableNode.placeAtOffset(placementScope, placeable, x, y);
        }
    }
}
