package unnamed;

import java.util.List;

/**
 * One measured item of a vertical lazy list: its index and key, the placeables its content
 * measured to (stacked top to bottom), its main-axis size (the sum of their heights) and cross-axis
 * size (the widest), and the spacing after it. place fixes where it goes; the placement block then
 * places each placeable at its offset.
 */
public final class MeasuredItem {
    public final int index;
    public final Object key;
    public final List placeables;
    public final int size;
    public final int crossAxisSize;
    public final int spacing;
    public final HorizontalAlign alignment;
    public final LayoutDirection layoutDirection;
    /** Content padding offset, x in the high 32 bits and y in the low 32. */
    public final long visualOffset;
    /** Where each placeable goes, packed as x in the high 32 bits and y in the low 32. */
    public final long[] offsets;
    /** The main-axis offset the item was placed at. */
    public int mainAxisOffset;
    /** The main-axis size of the layout the item was placed in. */
    public int layoutSize;
    /** True for a sticky header drawn above the other items. */
    public boolean pinned;

    public MeasuredItem(int index, Object key, List placeables, int spacing, HorizontalAlign alignment, LayoutDirection layoutDirection, long visualOffset) {
        this.index = index;
        this.key = key;
        this.placeables = placeables;
        this.spacing = spacing;
        this.alignment = alignment;
        this.layoutDirection = layoutDirection;
        this.visualOffset = visualOffset;
        int main = 0;
        int cross = 0;
        for (int i = 0; i < placeables.size(); i++) {
            SizedLayoutNode placeable = (SizedLayoutNode) placeables.get(i);
            main += placeable.centerY;
            cross = Math.max(cross, placeable.centerX);
        }
        this.size = main;
        this.crossAxisSize = cross;
        this.offsets = new long[placeables.size()];
    }

    /** The size plus the spacing after the item, never negative. */
    public int sizeWithSpacing() {
        return Math.max(0, size + spacing);
    }

    /**
     * Places the item with its top at offset in a layout of layoutWidth by layoutHeight: each
     * placeable below the previous one, aligned horizontally within layoutWidth.
     */
    public void place(int offset, int layoutWidth, int layoutHeight) {
        this.mainAxisOffset = offset;
        this.layoutSize = layoutHeight;
        int y = offset;
        for (int i = 0; i < placeables.size(); i++) {
            SizedLayoutNode placeable = (SizedLayoutNode) placeables.get(i);
            int x = alignment == null ? 0 : alignment.align(placeable.centerX, layoutWidth, layoutDirection);
            offsets[i] = ((long) x << 32) | (y & 0xffffffffL);
            y += placeable.centerY;
        }
    }

    /** The packed offset of placeable i. */
    public long offset(int i) {
        return offsets[i];
    }

    /** Places every placeable at its offset plus the content padding. */
    public void placeAll(PlaceableNode scope) {
        int dx = (int) (visualOffset >> 32);
        int dy = (int) visualOffset;
        for (int i = 0; i < placeables.size(); i++) {
            long packed = offsets[i];
            PlaceableNode.placeAtOffset(scope, (SizedLayoutNode) placeables.get(i), (int) (packed >> 32) + dx, (int) packed + dy);
        }
    }
}
