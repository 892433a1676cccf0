package unnamed;

/** Closes something shown by a state flag: kind 25 sets the flag to false (hides a dialog). */
public final class HideDialogAction implements Action {
    public final MutableState state;
    public final int kind;

    public HideDialogAction(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
