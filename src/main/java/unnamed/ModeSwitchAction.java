/*
 * Back action over a screen name held in a MutableState, with kind selecting one of two navigation
 * graphs. Both branches return Unit and cancel the navigator once the state is already "main".
 */
package unnamed;

public final class ModeSwitchAction implements Action {
    public final int kind;
    public final Cancellable navigator;
    public final MutableState state;

    public ModeSwitchAction(Cancellable navigator, MutableState navState, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.state = navState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        String target = "main";
        switch (i) {
            // Kind 0 only cancels when on "main" and leaves the state as it is.
            case 0:
                if (ObjectUtils.areEqual((String) this.state.getValue(), "main")) {
                    this.navigator.cancel();
                } else {
                    this.state.setValue("main");
                }
                return unit;
            default:
                // "relations" steps back to "scope"; any other screen returns to "main".
                String str = (String) this.state.getValue();
                if (ObjectUtils.areEqual(str, "relations")) {
                    target = "scope";
                } else if (ObjectUtils.areEqual(str, "main")) {
                    // On "main" the navigator is cancelled, and the state is still rewritten to
                    // "main" below.
                    this.navigator.cancel();
                }
                this.state.setValue(target);
                return unit;
        }
    }
}
