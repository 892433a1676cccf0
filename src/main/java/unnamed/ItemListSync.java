/*
 * Tracks whether any interaction of one kind is still active and mirrors that into a Boolean
 * state. The mode picks one of four interaction families. Each transform call adds a start event
 * to the list, or removes the matching start event when an end or cancel event arrives. It then
 * writes true to the state when the list is non-empty. The list and the state are passed in from
 * outside, so other code may read them.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListSync implements ItemTransformer {
    /**
     * Chooses the event family in transform: 0, 1 or 2, with any other value taking the fourth.
     */
    public final int mode;
    public final ArrayList items;
    public final MutableState nonEmptyState;

    public ItemListSync(ArrayList arrayList, MutableState mutableState, int i) {
        this.mode = i;
        this.items = arrayList;
        this.nonEmptyState = mutableState;
    }

    @Override
    public final Object transform(Object obj, Continuation continuation) {
        int i = this.mode;
        Unit unit = Unit.a;
        MutableState mutableState = this.nonEmptyState;
        ArrayList arrayList = this.items;
        switch (i) {
            case 0:
                Provider2 provider2 = (Provider2) obj;
                if (provider2 instanceof DragStartInteraction) {
                    arrayList.add(provider2);
                } else if (provider2 instanceof DragStopInteraction) {
                    // Removal uses the start event carried inside the end event, so it relies on
                    // that object's equals; an end event whose start was never added leaves the
                    // list unchanged.
                    arrayList.remove(((DragStopInteraction) provider2).delegate);
                } else if (provider2 instanceof DragCancelInteraction) {
                    arrayList.remove(((DragCancelInteraction) provider2).source);
                }
                // true ^ isEmpty equals !isEmpty: after one start and its stop the list is empty
                // and false is written. Events of any other type skip both branches but still
                // rewrite the state from the current list.
                mutableState.setValue(Boolean.valueOf(true ^ arrayList.isEmpty()));
                return unit;
            case 1:
                Provider2 provider22 = (Provider2) obj;
                if (provider22 instanceof FocusGainedInteraction) {
                    arrayList.add(provider22);
                } else if (provider22 instanceof UnfocusInteraction) {
                    arrayList.remove(((UnfocusInteraction) provider22).a);
                }
                mutableState.setValue(Boolean.valueOf(true ^ arrayList.isEmpty()));
                return unit;
            case 2:
                Provider2 provider23 = (Provider2) obj;
                if (provider23 instanceof HoverEnterInteraction) {
                    arrayList.add(provider23);
                } else if (provider23 instanceof HoverExitInteraction) {
                    arrayList.remove(((HoverExitInteraction) provider23).wrapped);
                }
                mutableState.setValue(Boolean.valueOf(true ^ arrayList.isEmpty()));
                return unit;
            // Any mode other than 0, 1 or 2 lands here.
            default:
                Provider2 provider24 = (Provider2) obj;
                if (provider24 instanceof NoOpProviderImpl) {
                    arrayList.add(provider24);
                } else if (provider24 instanceof PressReleaseInteraction) {
                    arrayList.remove(((PressReleaseInteraction) provider24).a);
                } else if (provider24 instanceof ProviderWrapper) {
                    arrayList.remove(((ProviderWrapper) provider24).provider);
                }
                mutableState.setValue(Boolean.valueOf(true ^ arrayList.isEmpty()));
                return unit;
        }
    }
}
