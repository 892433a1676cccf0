package unnamed;

import java.util.List;

/**
 * The placement block of a lazy list's measure result: it reads the placement trigger (so writing
 * the trigger places the items again without a new measure), then places the positioned items and
 * after them the sticky headers, which are drawn on top.
 */
public final class RecordLambda implements MeasureScope.Placement {
    public final Readable placementTrigger;
    public final List positioned;
    public final List sticky;
    public final boolean lookingAhead;

    public RecordLambda(Readable placementTrigger, List positioned, List sticky, boolean lookingAhead) {
        this.placementTrigger = placementTrigger;
        this.positioned = positioned;
        this.sticky = sticky;
        this.lookingAhead = lookingAhead;
    }

    @Override
    public void invoke(PlaceableNode placementScope) {
        placementTrigger.getValue();
        for (int i = 0; i < positioned.size(); i++) {
            ((MeasuredItem) positioned.get(i)).placeAll(placementScope);
        }
        for (int i = 0; i < sticky.size(); i++) {
            ((MeasuredItem) sticky.get(i)).placeAll(placementScope);
        }
    }
}
