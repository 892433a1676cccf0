package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The state of a lazy list: the index of the first visible item and how far it is scrolled off
 * the top (px), both states so the list re-measures when they change. SAVER keeps both across
 * configuration changes.
 */
public final class ListState {
    /** Saves [index, offset] and restores a state from it. */
    public static final CallbackPair SAVER = new CallbackPair(0,
            (BiActionHandler) (scope, value) -> Arrays.asList(((ListState) value).getFirstVisibleItemIndex(), ((ListState) value).getFirstVisibleItemScrollOffset()),
            new Parser() {
                @Override
                public Object parse(Object saved) {
                    List list = (List) saved;
                    return new ListState(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
                }
            });

    public final ParcelableMutableIntState index;
    public final ParcelableMutableIntState offset;

    public ListState(int firstVisibleItemIndex, int firstVisibleItemScrollOffset) {
        this.index = new ParcelableMutableIntState(Math.max(0, firstVisibleItemIndex));
        this.offset = new ParcelableMutableIntState(Math.max(0, firstVisibleItemScrollOffset));
    }

    public int getFirstVisibleItemIndex() {
        return index.getIntValue();
    }

    public int getFirstVisibleItemScrollOffset() {
        return offset.getIntValue();
    }

    /** Jumps to item (scrolled by scrollOffset px); the list measures from there next. */
    public void scrollToItem(int item, int scrollOffset) {
        index.setIntValue(Math.max(0, item));
        offset.setIntValue(Math.max(0, scrollOffset));
    }
}
