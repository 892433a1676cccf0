package unnamed;

/**
 * The provider of a text context menu (the value of the context-menu local): show asks it to open
 * the menu for a data provider and suspends until the menu is closed; attach composes the open
 * menu (the content lambda given the current data), anchored by the given provider of the anchor
 * coordinates; cancel closes it. The holder is remembered per content lambda and cancelled when
 * it leaves the composition.
 */
public final class DispatcherHolder implements ContentSlot {
    /** Renders the menu: called with the data of the open request. */
    public final ComposableLambda content;
    /** The data of the open menu, or null when closed. */
    public final MutableState request = new ParcelableMutableState(null, AdjustmentMode.structural);
    /** The anchor-coordinates provider the menu was last composed with. */
    public Action anchor;
    /** The continuation of the show call waiting for the menu to close. */
    private Continuation waiting;

    public DispatcherHolder(ComposableLambda content) {
        this.content = content;
    }

    /**
     * Opens the menu for data, closing an open one first; completion is resumed once the menu
     * closes.
     */
    public Object show(Object data, Continuation completion) {
        cancel();
        this.waiting = completion;
        request.setValue(data);
        return SuspendMarkers.COROUTINE_SUSPENDED;
    }

    /** Closes the menu, if open, and resumes its show call. */
    public void cancel() {
        Continuation pending = this.waiting;
        this.waiting = null;
        request.setValue(null);
        if (pending != null) {
            pending.resumeWith(Unit.INSTANCE);
        }
    }

    /** As a content slot: composes the open menu anchored through anchorProvider (see attach). */
    @Override
    public Object invoke(Object anchorProvider, Object composer, Object changed) {
        attach((Action) anchorProvider, (Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }

    /** Composes the open menu, if any, anchored through anchorProvider. */
    public void attach(Action anchorProvider, Composer composer, int changed) {
        composer.startReplaceGroup(-1401487101);
        this.anchor = anchorProvider;
        Object data = request.getValue();
        if (data != null && content != null) {
            content.invokeScoped(data, composer, 0);
        }
        composer.endReplaceGroup();
    }
}
