/*
 * Back-press action bound to a window and an overlay-visibility state. Each call either hides a
 * visible overlay or, once it is hidden, dismisses the window, so with the overlay showing two
 * presses are needed to close.
 */
package unnamed;

public final class BackClickAction extends FunctionReference implements Action {

    public final Cancellable window;
    public final MutableState overlayVisible;

    public BackClickAction(Cancellable window, MutableState overlayVisible) {
        // The Kotlin function-reference metadata only names the referenced function; the behaviour
        // comes from invoke below.
        super(0, WindowPresenter.class, "back", "show$lambda$1$back(Lio/github/lorvelin/ui/MiuixOwnedWindow;Landroidx/compose/runtime/MutableState;)V", 0);
        this.window = window;
        this.overlayVisible = overlayVisible;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.overlayVisible;
        // back first hides the overlay, then dismisses the window
        if (((Boolean) state.getValue()).booleanValue()) {
            state.setValue(Boolean.FALSE);
        } else {
            this.window.dismiss();
        }
        return Unit.a;
    }
}
