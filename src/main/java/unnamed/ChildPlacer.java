/*
 * Places every child node through `LayoutPlacer.placeChild`, each with its own entry from
 * `childFlags`. All children share the same layout direction, start and end offsets, and
 * alignment.
 */
package unnamed;

import java.util.List;

public final class ChildPlacer implements Parser {
    public final SizedLayoutNode[] children;
    public final List childFlags;
    public final MeasureScope layoutDirection;
    public final IntHolder startOffset;
    public final IntHolder endOffset;
    public final BoxPolicy alignment;

    public ChildPlacer(SizedLayoutNode[] children, List childFlags, MeasureScope layoutDirection, IntHolder startOffset, IntHolder endOffset, BoxPolicy alignment) {
        this.children = children;
        this.childFlags = childFlags;
        this.layoutDirection = layoutDirection;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.alignment = alignment;
    }

    @Override
    public Object invoke(Object scope) {
        PlaceableNode placeable = (PlaceableNode) scope;
        int index = 0;

        // `childFlags` is read in parallel with `children`, so it needs at least as many entries.
        // The offsets are read when the placer runs, not when it is built.
        for (SizedLayoutNode child : this.children) {
            LayoutPlacer.placeChild(placeable, child, (Measurable) this.childFlags.get(index), this.layoutDirection.getLayoutDirection(), this.startOffset.value, this.endOffset.value, this.alignment.alignment);
            index++;
        }

        return Unit.INSTANCE;
    }
}
