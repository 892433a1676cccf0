/*
 * Defers binding of a state slot until composition: each call forwards the key, index, pinned
 * items, content lambda and composer.
 */
package unnamed;

public final class StateSlotBinder implements BiActionHandler {
    public final Object key;
    public final int index;
    public final PinnedItems state;
    public final ComposableLambda content;
    public final int changedFlags;

    public StateSlotBinder(Object key, int index, PinnedItems state, ComposableLambda content, int changedFlags) {
        this.key = key;
        this.index = index;
        this.state = state;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        // Sets the lowest bit of the stored flags before shifting, so the flags passed on always
        // carry that bit.
        int flags = TimelineHooks.shiftChangedBits(this.changedFlags | 1);
        SharedHelpers.bindStateSlot(this.key, this.index, this.state, this.content, composer, flags);
        return VoidResult.INSTANCE;
    }
}
