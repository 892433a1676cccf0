package unnamed;

/** Semantics of a selection container (kind 28): a copy action while some text is selected. */
public final class SemanticsHandler implements Transform {
    public final int kind;
    public final SelectionManager manager;

    public SemanticsHandler(int kind, SelectionManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public Object invoke(Object scope) {
        SelectionManager manager = this.manager;
        if (manager.k()) {
            Action copy = () -> {
                manager.copy();
                return Boolean.TRUE;
            };
            ((ResultCallback) scope).onResult(ActionKeys.COPY_ACTION, new LabeledAction(null, copy));
        }
        return Unit.INSTANCE;
    }
}
