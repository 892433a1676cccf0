package unnamed;

/**
 * Callbacks of a selection container, by kind: 0 stores a new selection in the holder, 1 pushes
 * the holder's selection into the manager, 7 copies the selection, 8 hides the toolbar after a
 * menu action, 9 selects everything; as a position callback (apply) the handles follow a moved
 * text.
 */
public final class SelectionCallback implements Action, ConfigSource {
    public final SelectionHolder holder;
    public final SelectionManager manager;
    public final int kind;

    public SelectionCallback(SelectionHolder holder, SelectionManager manager, int kind) {
        this.holder = holder;
        this.manager = manager;
        this.kind = kind;
    }

    public SelectionCallback(SelectionManager manager, int kind) {
        this(null, manager, kind);
    }

    @Override
    public Object invoke() {
        return invoke(null);
    }

    @Override
    public Object invoke(Object argument) {
        SelectionManager manager = this.manager;
        switch (this.kind) {
            case 0:
                this.holder.setSelection((Selection) argument);
                break;
            case 1:
                // As the sync effect, its disposal has nothing to undo.
                manager.setSelection(this.holder.getSelection());
                return (DisposableResource) () -> { };
            case 7:
                manager.copy();
                break;
            case 8:
                manager.setToolbarVisible(false);
                break;
            case 9:
                manager.selectAll();
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    /** A selectable text moved: the handles are placed again. */
    public void apply(long selectableId) {
        if (this.manager != null) this.manager.updateHandleOffsets();
    }
}
