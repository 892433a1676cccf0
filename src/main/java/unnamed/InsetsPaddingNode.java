/*
 * Layout modifier node that pads its child by the part of the current insets that has not been
 * consumed yet. On attach, it gets the per-view InsetsOwner, attaches it to the view, recomputes
 * its own insets through insetsProvider and keeps the owner so onDetach can release it.
 * modifyInsets hands the combined value to nodes further in. measure shrinks the child's
 * constraints by the padding and places the child at the left and top offsets.
 */
package unnamed;

import android.view.View;

public final class InsetsPaddingNode extends InsetsConsumerNode implements LayoutModifier {
    public InsetsValue insets;

    public InsetsOwner listener;

    public Parser insetsProvider;

    @Override
    public final void onAttach() {
        View view = HookSupport.requireView(this);
        InsetsOwner holder = WindowInsetsCache.forView(view);

        holder.attach(view);

        // The provider maps the shared owner to this node's insets. Only a changed value replaces
        // the field and invalidates layout; an equal value leaves both alone.
        InsetsValue newInsets = (InsetsValue) this.insetsProvider.invoke(holder);
        if (!ObjectUtils.areEqual(newInsets, this.insets)) {
            this.insets = newInsets;
            onLayoutChanged();
        }

        // Kept for onDetach, which lowers the owner's accessCount through this reference.
        this.listener = holder;

        super.onAttach();
    }

    @Override
    public final void onDetach() {
        View view = HookSupport.requireView(this);
        // listener stays null if onAttach never ran, and then only super.onDetach runs.
        InsetsOwner current = this.listener;

        // the last detaching node removes the shared view callbacks
        if (current != null && --current.accessCount == 0) {
            InsetsCompat.setListener(view, null);
            view.setWindowInsetsAnimationCallback(null);
            view.removeOnAttachStateChangeListener(current.attachListener);
        }

        super.onDetach();
    }

    @Override
    public final InsetsValue modifyInsets(InsetsValue jo) {
        // Combines the incoming insets with this node's own through MaxIntrinsicUnion before
        // passing them on.
        return new MaxIntrinsicUnion(jo, this.insets);
    }

    @Override
    public final void onLayoutChanged() {
        super.onLayoutChanged();
        ObjectUtils.invalidateLayout(this);
    }

    @Override
    public final MetricsSource measure(MeasureScope q, Measurable j, long l) {
        // Each side is the current inset minus what is already consumed. For example, a current
        // left of 48 and a consumed left of 16 give 32 px of left padding.
        int left = currentInsets.getLeft(q, q.getLayoutDirection()) - consumedInsets.getLeft(q, q.getLayoutDirection());
        int top = currentInsets.getTop(q) - consumedInsets.getTop(q);
        int right = currentInsets.getRight(q, q.getLayoutDirection()) - consumedInsets.getRight(q, q.getLayoutDirection());
        int bottom = currentInsets.getBottom(q) - consumedInsets.getBottom(q);
        int horizontal = right + left;
        int vertical = bottom + top;
        // Constraints are offset by the negative totals. With left 32 and right 0, horizontal is
        // 32, so the child gets 32 px less width.
        SizedLayoutNode placeable = j.measure(ConstraintMath.offset(l, -horizontal, -vertical));
        // Final size is the child's size plus the padding, clamped to the incoming constraints l.
        int width = ConstraintMath.constrainWidth(placeable.centerX + horizontal, l);
        int height = ConstraintMath.constrainHeight(placeable.centerY + vertical, l);

        // The child is placed at (left, top), which leaves the padding on the leading and top
        // sides.
        PlacementBlock paddingPlacer = new PlacementBlock(placeable, left, top, 0);

        return q.layout(width, height, EmptyMap.INSTANCE, paddingPlacer);
    }
}
