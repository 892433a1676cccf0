/*
 * Function over a LayoutModel whose kind picks between two actions. Kind 0 returns the index of
 * the first item equal to the argument, or -1 if there is none. Any other kind launches a scroll
 * to the given index and returns true.
 */
package unnamed;

public final class LazyListIndexAction implements Parser
{
    public final int kind;
    public final LayoutModel state;
    
    @Override
    public final Object invoke(final Object o) {
        switch (kind) {
            default: {
                final int i = (int)o;
                final ItemContentProvider itemContentProvider = (ItemContentProvider)this.state.itemsProvider.get();
                // With 5 items, index 5 fails with "[0, 5)", and so does -1. Valid indices are 0
                // to 4.
                if (i < 0 || i >= itemContentProvider.getItemCount()) {
                    Preconditions.throwIllegalArgument("Can't scroll to index " + i + ", it is out of bounds [0, " + itemContentProvider.getItemCount() + ')');
                }
                // The scroll is wrapped in a ScrollToIndexTask and passed to launchCoroutine on
                // the model's scope; this method returns true after that call.
                FontConfig.launchCoroutine(this.state.coroutineScope(), null, new ScrollToIndexTask(this.state, i, null), 3);
                return Boolean.TRUE;
            }
            case 0: {
                final ItemContentProvider itemContentProvider2 = (ItemContentProvider)this.state.itemsProvider.get();
                final int count = itemContentProvider2.getItemCount();
                // Linear scan in item order, so when items repeat the lowest matching index is
                // returned.
                for (int j = 0; j < count; ++j) {
                    if (itemContentProvider2.getCachedItem(j).equals(o)) {
                        return j;
                    }
                }
                return -1;
            }
        }
    }
    
    public LazyListIndexAction(final LayoutModel state, final int kind) {
        this.kind = kind;
        this.state = state;
    }
}
