/*
 * The four arguments are cast by position: case 0 ignores the fourth and the default case ignores
 * the third. bounds is fixed for each instance and supplies the crossed flag or one anchor of the
 * result.
 */
package unnamed;

/**
 * what == 0 maps an SelectionInfo and offset to a text range. Any other value maps a SelectableItem's
 * selection against bounds.
 */
public final class SelectionRangeMapper implements Callback4 {

    public final int what;
    public final Selection bounds;

    public SelectionRangeMapper(Selection bounds, int what) {
        this.what = what;
        this.bounds = bounds;
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2, Object o3) {
        switch (what) {
            case 0: {
                SelectionInfo node = (SelectionInfo) o;
                boolean crossStarted = (Boolean) o1;
                int offset = (Integer) o2;
                // With text length 10 and offset 4, crossStarted gives (4, 10), or (4, 0) when
                // handles are crossed; otherwise the range is (0, 4), or (10, 4) when crossed.
                if (crossStarted) {
                    return bounds.handlesCrossed
                            ? node.rangeBetween(offset, 0)
                            : node.rangeBetween(offset, node.layout.text.text.value.length());
                } else {
                    return bounds.handlesCrossed
                            ? node.rangeBetween(node.layout.text.text.value.length(), offset)
                            : node.rangeBetween(0, offset);
                }
            }

            default: {
                SelectableItem item = (SelectableItem) o;
                boolean crossStarted = (Boolean) o1;
                boolean selection = (Boolean) o3;
                Selection current = item.getSelection();
                Selection result;
                // A null current selection yields null; otherwise one end comes from bounds and
                // the other from the item, and the new selection's crossed flag equals the
                // selection argument.
                if (current != null) {
                    AnchorInfo end = current.end;
                    AnchorInfo start = current.start;
                    if (crossStarted) {
                        AnchorInfo boundsStart = bounds.start;
                        result = selection
                                ? new Selection(boundsStart, start, true)
                                : new Selection(boundsStart, end, false);
                    } else {
                        AnchorInfo boundsEnd = bounds.end;
                        result = selection
                                ? new Selection(end, boundsEnd, true)
                                : new Selection(start, boundsEnd, false);
                    }
                } else {
                    result = null;
                }
                return result;
            }
        }
    }
}
