/*
 * Holds the inputs of one text selection pass: the offsets, coordinates, direction, layout data
 * and a buffer with segments to fill. The three cursor indices start at -1, which marks them
 * unset. resolveCursorIndex turns an unset index into one based on currentIndex by comparing two
 * relative positions.
 */
package unnamed;

import java.util.ArrayList;

public final class TextLayoutState {
    public int anchorIndex;
    public int currentIndex;
    public int focusIndex;
    public final long startOffset;
    public final long endOffset;
    public final LayoutCoordinates scope;
    public final boolean reversed;
    public final Selection textLayoutInput;
    public final TextLayoutInfo selectionRange;
    public final ComparatorWrapper layoutInfo;
    public final boolean overflow;
    public final LongIntMap buffer;
    public final ArrayList segments;

    public TextLayoutState(long startSelectionOffset, long endSelectionOffset, LayoutCoordinates coordinates, boolean reversed, Selection textLayoutInput, TextLayoutInfo selectionRange, ComparatorWrapper layoutInfo, boolean overflow) {
        this.startOffset = startSelectionOffset;
        this.endOffset = endSelectionOffset;
        this.scope = coordinates;
        this.reversed = reversed;
        this.textLayoutInput = textLayoutInput;
        this.selectionRange = selectionRange;
        this.layoutInfo = layoutInfo;
        this.overflow = overflow;
        int i = Defaults6.ZERO;
        this.buffer = new LongIntMap(6);
        this.segments = new ArrayList();
        // -1 marks the anchor, focus and current indices as unset until a pass assigns them.
        this.anchorIndex = -1;
        this.focusIndex = -1;
        this.currentIndex = -1;
    }

    public final int resolveCursorIndex(int lastIndex, RelativePosition locationOnScreen, RelativePosition textLayoutInput) {
        // An index that is already set is returned unchanged. Only -1 is resolved, and ordinal 2
        // leaves it at -1.
        if (lastIndex == -1) {
            switch (RelativeOrder.compare(locationOnScreen, textLayoutInput).ordinal()) {
                case 0:
                    // For example, with currentIndex 5, ordinal 0 gives 4 and ordinal 1 gives 5.
                    return this.currentIndex - 1;
                case 1:
                    return this.currentIndex;
                case 2:
                    break;
                default:
                    Logger.unreachable();
                    return 0;
            }
        }
        return lastIndex;
    }
}
