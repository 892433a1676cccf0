package unnamed;

/** The back action of a popup page: kind 1 closes the popup (a Cancellable dialog). */
public final class HoldState implements Action {
    public final Object popup;
    public final int kind;

    public HoldState(Object popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            ((Cancellable) popup).dismiss();
        }
        return Unit.INSTANCE;
    }
}
