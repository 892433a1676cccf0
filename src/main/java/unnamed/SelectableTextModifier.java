/*
 * Text layout node that adds selection on top of a SelectableDelegate. Measuring, intrinsic sizes
 * and drawing all go to the delegate. The selectionActive flag pairs the controller's start and
 * stop calls: a coordinates event starts the controller once, and losing focus stops it once.
 * Coordinate, clearing and invalidation callbacks copy new values into the controller's entry.
 */
package unnamed;

public final class SelectableTextModifier extends BaseState implements LayoutModifier, EventListener, EventHandler, SourceHolder2, Invalidatable, FrameListener, FocusAware {
    /**
     * Guards start and stop, so repeated events cannot start or stop the controller twice in a
     * row.
     */
    public boolean selectionActive;
    public SelectionController selectionController;
    public final SelectableDelegate delegate;

    public SelectableTextModifier(AnnotatedText inputForText, LedgerEntry ledgerEntryForText, TextStyle styleForText, Parser fontFamilyResolver, int overflow, boolean softWrap, final int maxLines, final int minLines, SelectionController selectionController) {
        this.selectionController = selectionController;
        SelectableDelegate text = new SelectableDelegate(inputForText, ledgerEntryForText, styleForText, fontFamilyResolver, overflow, softWrap, maxLines, minLines, selectionController);
        // The delegate is attached before the null check below. A null controller still throws,
        // but only after this attachment.
        attachDelegate(text);
        this.delegate = text;
        if (this.selectionController == null) {
            throw CommonUtils.createVerified("Do not use SelectionCapableStaticTextModifier unless selectionController != null");
        }
    }

    @Override
    public final void onFocusLost() {
        if (this.selectionActive) {
            this.selectionActive = false;
            SelectionController selectionController = this.selectionController;
            if (selectionController != null) {
                // Stop runs only if the controller was started through the flag, keeping start and
                // stop balanced.
                selectionController.stop();
            }
        }
    }

    @Override
    public final boolean usesParentLayout() {
        // Always false, so layout never uses the parent layout for this node.
        return false;
    }
    @Override
    public final int minIntrinsicWidth(Owner measurer, Measurable measurer2, int width) {
        return this.delegate.minIntrinsicWidth(measurer, measurer2, width);
    }
    @Override
    public final int minIntrinsicHeight(Owner $receiver, Measurable measurer, int width) {
        return this.delegate.minIntrinsicHeight($receiver, measurer, width);
    }
    @Override
    public final MetricsSource measure(MeasureScope $receiver, Measurable measurer, long constraints) {
        return this.delegate.measure($receiver, measurer, constraints);
    }
    @Override
    public final int maxIntrinsicWidth(Owner $receiver, Measurable measurer, int width) {
        return this.delegate.maxIntrinsicWidth($receiver, measurer, width);
    }
    @Override
    public final int maxIntrinsicHeight(Owner measurer, Measurable measurer2, int width) {
        return this.delegate.maxIntrinsicHeight(measurer, measurer2, width);
    }

    @Override
    public final void onEvent(DrawContentDelegate drawScope) {
        this.delegate.draw(drawScope);
    }

    @Override
    public final void onEvent(LayoutCoordinates layoutCoordinates) {
        if (!this.selectionActive) {
            this.selectionActive = true;
            SelectionController selectionController = this.selectionController;
            if (selectionController != null) {
                selectionController.start();
            }
        }
    }

    @Override
    public final void handleEvent(LayoutNodeRef layoutCoordinatesNode) {
        SelectionController selectionController = this.selectionController;
        if (selectionController != null) {
            // Records the new coordinates node in the entry. The holder is then disabled and its
            // handle, if any, is given the controller's current offset.
            selectionController.entry = Entry.copyWith(selectionController.entry, layoutCoordinatesNode, null, null, 6);
            TaskQueueHolder holder = selectionController.holder;
            long jOffset = selectionController.offset;
            holder.enabled = false;
            SelectionCallback handle = holder.handle;
            if (handle != null) {
                handle.apply(jOffset);
            }
        }
    }

    @Override
    public final void clearSelection() {
        SelectionController selectionController = this.selectionController;
        if (selectionController != null) {
            // Copies the entry without the coordinates or layout it held, dropping the selection
            // state.
            selectionController.entry = Entry.copyWith(selectionController.entry, null, null, null, 3);
        }
    }

    @Override
    public final void invalidate() {
        SelectionController selectionController = this.selectionController;
        if (selectionController != null) {
            // Recomputes the selection layout and stores it in the entry. updateSelection below
            // does exactly the same.
            SelectionColors selectionLayout = findSelectionLayout();
            selectionController.entry = Entry.copyWith(selectionController.entry, null, null, selectionLayout, 3);
        }
    }

    @Override
    public final void updateSelection() {
        SelectionController selectionController = this.selectionController;
        if (selectionController != null) {
            SelectionColors selectionLayout = findSelectionLayout();
            selectionController.entry = Entry.copyWith(selectionController.entry, null, null, selectionLayout, 3);
        }
    }

    public final SelectionColors findSelectionLayout() {
        final HostnamePatternHolder selectionLayout = new HostnamePatternHolder();
        // Returns whatever value the holder contains once observe returns, which is null if the
        // deferred action has not set it by then.
        DialogUtils.observe(this, new DeferredAction(0, selectionLayout, this));
        return (SelectionColors) selectionLayout.value;
    }
}
