package unnamed;

/** The click of a radio button: runs the latest onClick (held in a state). */
public final class SelectableClickHandler implements Action {
    public final MutableState onClickState;
    public final boolean selected;
    public final MutableState controllerState;

    public SelectableClickHandler(MutableState onClickState, boolean selected, MutableState controllerState) {
        this.onClickState = onClickState;
        this.selected = selected;
        this.controllerState = controllerState;
    }

    @Override
    public Object invoke() {
        Object onClick = onClickState.getValue();
        if (onClick != null) {
            Composer.invokeLambda0(onClick);
        }
        return Unit.INSTANCE;
    }
}
