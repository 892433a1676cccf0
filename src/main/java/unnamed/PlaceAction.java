package unnamed;

/** Placement block that places the placeable at the origin (kind is the build's lambda kind). */
public final class PlaceAction implements MeasureScope.Placement {
    public final SizedLayoutNode placeable;
    public final int kind;

    public PlaceAction(SizedLayoutNode placeable, int kind) {
        this.placeable = placeable;
        this.kind = kind;
    }

    @Override
    public void invoke(PlaceableNode placementScope) {
        PlaceableNode.placeAtOffset(placementScope, placeable, 0, 0);
    }
}
