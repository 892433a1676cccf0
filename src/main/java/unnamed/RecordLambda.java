package unnamed;

import android.content.Context;
import android.content.pm.ResolveInfo;
import java.util.List;

/**
 * The placement block of a lazy list's measure result: it reads the placement trigger (so writing
 * the trigger places the items again without a new measure), then places the positioned items and
 * after them the sticky headers, which are drawn on top.
 * <p>
 * Kind 20: the click of a text context menu's process-text item (called with the item's
 * ResolveInfo): starts that activity with the field's selected text, read-only unless the field is
 * editable.
 */
public final class RecordLambda implements MeasureScope.Placement {
    public final Readable placementTrigger;
    public final List positioned;
    public final List sticky;
    public final boolean lookingAhead;
    public final int kind;
    public final TextSelectionSource source;
    public final CoroutineScope scope;
    public final Context context;

    public RecordLambda(Readable placementTrigger, List positioned, List sticky, boolean lookingAhead) {
        this.placementTrigger = placementTrigger;
        this.positioned = positioned;
        this.sticky = sticky;
        this.lookingAhead = lookingAhead;
        this.kind = 0;
        this.source = null;
        this.scope = null;
        this.context = null;
    }

    /** Kind 20: the process-text click of source's context menu, starting activities from context. */
    public RecordLambda(TextSelectionSource source, CoroutineScope scope, Context context, int kind) {
        this.placementTrigger = null;
        this.positioned = null;
        this.sticky = null;
        this.lookingAhead = false;
        this.kind = kind;
        this.source = source;
        this.scope = scope;
        this.context = context;
    }

    /** Kind 20 with the clicked item's ResolveInfo; otherwise places the items in value (a PlaceableNode). */
    public Object invoke(Object value) {
        if (kind != 20) {
            invoke((PlaceableNode) value);
            return Unit.INSTANCE;
        }
        Ref text = source.selection();
        SeekPosition range = source.range;
        if (text == null || text.text == null || range == null) {
            return Unit.INSTANCE;
        }
        long packed = range.packed;
        OffsetTranslator offsets = source.offsets;
        if (offsets != null) {
            packed = ComposeHelper.packRange(offsets.toOriginal((int) (packed >> 32)), offsets.toOriginal((int) packed));
        }
        new ActionHandler(2).invoke(context, (ResolveInfo) value, !source.isEditable(), text.text, new SeekPosition(packed));
        return Unit.INSTANCE;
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
