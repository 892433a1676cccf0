package unnamed;

import java.util.Iterator;
import java.util.Set;

/**
 * Decides which slots of a subcompose layout are kept for reuse when they leave the layout:
 * getSlotsToRetain trims the candidate set, areCompatible says whether a kept slot may be reused
 * for another slot id.
 */
public interface SlotPolicy {
    /** Removes from slotIds the slots that should be disposed rather than kept. */
    void getSlotsToRetain(Set<Object> slotIds);

    boolean areCompatible(Object slotId, Object reusableSlotId);

    /** Keeps at most maxSlotsToRetain slots, any of which may be reused for any slot. */
    static SlotPolicy maxSlots(int maxSlotsToRetain) {
        return new SlotPolicy() {
            @Override
            public void getSlotsToRetain(Set<Object> slotIds) {
                if (slotIds.size() > maxSlotsToRetain) {
                    int index = 0;
                    for (Iterator<Object> iterator = slotIds.iterator(); iterator.hasNext(); index++) {
                        iterator.next();
                        if (index >= maxSlotsToRetain) {
                            iterator.remove();
                        }
                    }
                }
            }

            @Override
            public boolean areCompatible(Object slotId, Object reusableSlotId) {
                return true;
            }
        };
    }
}
