/*
 * Wraps a LayoutResult so that placing children also prunes per-slot bookkeeping held in an Owner2
 * state. Size, alignment lines, handler and both callbacks come straight from the delegate for
 * every kind. Placement runs on the separate result: kind 0 stores the index as the lookahead
 * index, places, removes each slot entry whose key is missing from the slot id stack or sits at or
 * past that index, then disposes from the current index. Any other kind stores the current index,
 * places, and disposes only when the root has no lookahead root.
 */
package unnamed;

import java.util.Map;

public final class MetricsSourceWrapper implements LayoutResult {
    public final int kind;
    public final LayoutResult delegate;
    public final Owner2 state;
    public final int index;
    public final LayoutResult result;

    public MetricsSourceWrapper(LayoutResult delegate, Owner2 state, int index, LayoutResult result, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.state = state;
        this.index = index;
        this.result = result;
    }

    @Override
    public final Map getAlignmentLines() {
        // Both branches forward to the delegate, so kind changes nothing in this or the other
        // getters.
        switch (this.kind) {
            case 0:
                return this.delegate.getAlignmentLines();
            default:
                return this.delegate.getAlignmentLines();
        }
    }

    @Override
    public final void placeChildren() {
        int kind = this.kind;
        LayoutResult result = this.result;
        int index = this.index;
        Owner2 state = this.state;
        switch (kind) {
            case 0:
                // Stored before placement so the pruning below compares positions against this
                // pass's index.
                state.lookaheadIndex = index;
                result.placeChildren();
                NodeStack slotIds = state.slotIds;
                SlotMap slots = state.slots;
                long[] metadata = slots.metadata;
                // metadata packs eight one-byte entries per long; lastGroup is the final group the
                // walk visits.
                int lastGroup = metadata.length - 2;
                // Walk every occupied slot and drop the ones outside the active range
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        // The mask test over the whole word decides whether this group gets a
                        // per-slot scan; if it fails, the group's bytes are not examined.
                        if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                            // count is 8 for groups before lastGroup and 7 for lastGroup: with
                            // lastGroup 1, group 0 gives ~(-1)>>>31 = 0, so 8, and group 1 gives
                            // ~0>>>31 = 1, so 7.
                            int count = 8 - (~(group - lastGroup) >>> 31);
                            for (int slot = 0; slot < count; slot++) {
                                // A low byte below 128 marks an occupied slot, whose entry is
                                // group * 8 + slot; group 2, slot 3 gives entry 19.
                                if ((255 & word) < 128) {
                                    int entry = (group << 3) + slot;
                                    Object key = slots.keys[entry];
                                    SlotHandle handle = (SlotHandle) slots.values[entry];
                                    int position = slotIds.indexOf(key);
                                    // A key absent from the stack (negative position) or at or
                                    // beyond the lookahead index is removed.
                                    if (position < 0 || position >= state.lookaheadIndex) {
                                        if (position >= 0) {
                                            // The stack entry is overwritten with the removed
                                            // marker rather than shifted out, so later positions
                                            // keep their indexes.
                                            Object removed = ObjectUtils.REMOVED_MARKER;
                                            Object[] content = slotIds.content;
                                            Object previous = content[position];
                                            content[position] = removed;
                                        }
                                        // The handle is released only when this state owned the
                                        // key.
                                        if (state.ownedKeys.remove(key)) {
                                            handle.release();
                                        }
                                        slots.removeAt(entry);
                                    }
                                }
                                // Shifts the next slot's byte into the low 8 bits.
                                word >>= 8;
                            }
                            // A count below 8 means the last group was just scanned; the equality
                            // check below ends the walk when that group failed the mask test.
                            if (count != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }
                // After pruning, disposes from currentIndex, which this branch leaves unchanged.
                state.disposeFrom(state.currentIndex);
                return;
            default:
                state.currentIndex = index;
                result.placeChildren();
                // With a lookahead root present, this branch places children without disposing
                // anything.
                if (state.root.lookaheadRoot == null) {
                    state.disposeFrom(state.currentIndex);
                }
                return;
        }
    }

    @Override
    public final BiActionHandler getHandler() {
        switch (this.kind) {
            case 0:
                return this.delegate.getHandler();
            default:
                return this.delegate.getHandler();
        }
    }

    @Override
    public final int getWidth() {
        switch (this.kind) {
            case 0:
                return this.delegate.getWidth();
            default:
                return this.delegate.getWidth();
        }
    }

    @Override
    public final Parser getPrimaryCallback() {
        switch (this.kind) {
            case 0:
                return this.delegate.getPrimaryCallback();
            default:
                return this.delegate.getPrimaryCallback();
        }
    }

    @Override
    public final Parser getSecondaryCallback() {
        switch (this.kind) {
            case 0:
                return this.delegate.getSecondaryCallback();
            default:
                return this.delegate.getSecondaryCallback();
        }
    }

    @Override
    public final int getHeight() {
        switch (this.kind) {
            case 0:
                return this.delegate.getHeight();
            default:
                return this.delegate.getHeight();
        }
    }
}
