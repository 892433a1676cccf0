package unnamed;

/**
 * A registrar callback about one selectable (by id), by kind: 0 it moved (handles follow),
 * 1 its content changed (the selection is dropped if it touches it), 2 it went away (likewise).
 */
public final class RangeNode implements ConfigSource {
    public final SelectionManager manager;
    public final int kind;

    public RangeNode(SelectionManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object selectableId) {
        long id = ((Number) selectableId).longValue();
        if (this.kind == 0) {
            this.manager.updateHandleOffsets();
        } else {
            Selection selection = this.manager.getSelection();
            if (selection != null && (selection.start.selectableId == id || selection.end.selectableId == id)) {
                this.manager.onRelease();
            }
        }
        return Unit.INSTANCE;
    }
}
