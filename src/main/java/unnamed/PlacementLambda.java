package unnamed;

/** A placement block chosen by kind; kind 29 places nothing (a layout with no placed children). */
public final class PlacementLambda implements MeasureScope.Placement {
    public final int kind;

    public PlacementLambda(int kind, byte unused) {
        this.kind = kind;
    }

    @Override
    public void invoke(PlaceableNode placementScope) {
    }
}
