/*
 * A TextLayoutInfo for a selection that spans one selectable. getStart, getMin, getMax and
 * getBounds all return the same SelectionInfo, and getEnd returns it only for a matching id.
 * Crossing is derived from startOffset versus endOffset, with ties settled by the SelectionInfo.
 * createSelection returns a one-entry map keyed by that info's id, holding the selection with its
 * crossed flag made consistent with its anchors.
 */
package unnamed;

public final class SingleSelectionLayout implements TextLayoutInfo
{
    public final int endOffset;
    public final int startOffset;
    public final Selection layout;
    public final boolean startHandle;
    public final SelectionInfo selectionInfo;

    public SingleSelectionLayout(boolean startHandle, int startOffset, int endOffset, Selection layout, SelectionInfo selectionInfo)
    {
        this.startHandle = startHandle;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.layout = layout;
        this.selectionInfo = selectionInfo;
    }
    /**
     * Reports the startHandle flag given at construction.
     */
    @Override
    public final boolean isSet()
    {
        return startHandle;
    }

    @Override
    public final SelectionInfo getStart()
    {
        return selectionInfo;
    }

    /**
     * Any id other than the stored info's id yields null.
     */
    @Override
    public final SelectionInfo getEnd(long id)
    {
        if (id == selectionInfo.id)
        {
            return selectionInfo;
        }
        else
        {
            return null;
        }
    }

    @Override
    public final Selection getAnchor()
    {
        return layout;
    }

    @Override
    public final SelectionInfo getMin()
    {
        return selectionInfo;
    }

    @Override
    public final SelectionInfo getMax()
    {
        return selectionInfo;
    }
    /**
     * Returns endOffset, and getDirection below returns startOffset.
     */
    @Override
    public final int getLineCount()
    {
        return endOffset;
    }

    @Override
    public final int getDirection()
    {
        return startOffset;
    }
    /**
     * Returns false only when layout is non-null and other is a SingleSelectionLayout with equal
     * offsets and handle flag, and its SelectionInfo has the same id, line and offset. Every other
     * case, including a null layout, returns true.
     */
    @Override
    public final boolean isSameLayout(TextLayoutInfo other)
    {
        if (layout != null && other != null && other instanceof SingleSelectionLayout)
        {
            SingleSelectionLayout that = (SingleSelectionLayout) other;
            if (this.startOffset == that.startOffset && this.endOffset == that.endOffset && this.startHandle == that.startHandle)
            {
                SelectionInfo otherInfo = that.selectionInfo;
                SelectionInfo info = this.selectionInfo;
                if (info.id == otherInfo.id && info.line == otherInfo.line && info.offset == otherInfo.offset)
                {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Example: start.offset 7, end.offset 3 and crossed false do not agree, so a copy with crossed
     * true is stored. Anchors that already agree with the flag keep the original object.
     */
    @Override
    public final LongKeyMap createSelection(Selection s)
    {
        boolean crossed = s.handlesCrossed;
        AnchorInfo end = s.end;
        AnchorInfo start = s.start;
        // flip the crossed flag when it does not match the anchor order
        Selection adjusted;
        if
        (
            !crossed && start.offset > end.offset || crossed && start.offset <= end.offset
        )
        {
            adjusted = Selection.copy(s, null, null, !crossed, 3);
        }
        else
        {
            adjusted = s;
        }
        long id = selectionInfo.id;
        LongKeyMap empty = LongKeyMaps.EMPTY;
        LongKeyMap map = new LongKeyMap();
        map.put(id, adjusted);
        return map;
    }
    @Override
    public final void applyStyle(DragTraversalHandler handler)
    {
    }
    /**
     * Example: offsets 2 and 5 give NOT_CROSSED, 5 and 2 give CROSSED, and 4 and 4 defer to
     * selectionInfo.crossState().
     */
    @Override
    public final CrossState getPaint()
    {
        int start = startOffset;
        int end = endOffset;
        if (start < end)
        {
            return CrossState.NOT_CROSSED;
        }
        else
        {
            return start <= end ? selectionInfo.crossState() : CrossState.CROSSED;
        }
    }
    @Override
    public final int getOffset()
    {
        return 1;
    }

    @Override
    public final SelectionInfo getBounds()
    {
        return selectionInfo;
    }
    /**
     * The crossed value is computed through getPaint, the same rule as above.
     */
    @Override
    public final String toString()
    {
        CrossState crossed = getPaint();
        return "SingleSelectionLayout(isStartHandle=" + startHandle + ", crossed=" + crossed + ", info=\n\t" + selectionInfo + ")";
    }
}
