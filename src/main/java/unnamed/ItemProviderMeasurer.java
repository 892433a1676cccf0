package unnamed;

import java.util.List;

/**
 * Measures the items of a vertical lazy list: each item is composed and measured through the
 * measure context with childConstraints (the content width, unbounded height) and comes back as a
 * MeasuredItem carrying the spacing that follows it (none after the last item), the horizontal
 * alignment and the content padding offset.
 */
public final class ItemProviderMeasurer {
    public final long childConstraints;
    public final ItemContentProvider provider;
    public final DelegatingMeasureScope context;
    public final int itemCount;
    public final int spacing;
    public final HorizontalAlign alignment;
    public final int beforePadding;
    public final int afterPadding;
    /** Content padding offset: start padding in the high 32 bits, top padding in the low 32. */
    public final long visualOffset;
    public final ListScrollState state;

    public ItemProviderMeasurer(long contentConstraints, ItemContentProvider provider, DelegatingMeasureScope context, int itemCount, int spacing, HorizontalAlign alignment, int beforePadding, int afterPadding, long visualOffset, ListScrollState state) {
        this.childConstraints = ConstraintMath.create(0, ConstraintMath.maxWidth(contentConstraints), 0, ConstraintMath.Infinity);
        this.provider = provider;
        this.context = context;
        this.itemCount = itemCount;
        this.spacing = spacing;
        this.alignment = alignment;
        this.beforePadding = beforePadding;
        this.afterPadding = afterPadding;
        this.visualOffset = visualOffset;
        this.state = state;
    }

    /** Composes and measures item index with constraints. */
    public MeasuredItem measure(int index, long constraints) {
        List placeables = context.measure(index, constraints);
        int after = index == itemCount - 1 ? 0 : spacing;
        return new MeasuredItem(index, provider.keyAt(index), placeables, after, alignment, context.getLayoutDirection(), visualOffset);
    }
}
