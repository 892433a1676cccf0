package unnamed;

/**
 * Back-press action bound to one window and the state of its overlay.
 */
public final class BackClickAction extends uh0 implements Action {

    public final MiuixOwnedWindow window;
    public final fg1 overlayVisible;

    public BackClickAction(MiuixOwnedWindow window, fg1 overlayVisible) {
        // The super call names the back function and its JVM signature; keep them matching.
        super(0, WindowPresenter.class, "back", "show$lambda$1$back(Lio/github/lorvelin/ui/MiuixOwnedWindow;Landroidx/compose/runtime/MutableState;)V", 0);
        this.window = window;
        this.overlayVisible = overlayVisible;
    }

    @Override
    public final Object invoke() {
        fg1 state = this.overlayVisible;
        // back first hides the overlay, then dismisses the window
        if (((Boolean) state.getValue()).booleanValue()) {
            state.setValue(Boolean.FALSE);
        } else {
            this.window.dismiss();
        }
        return al2.a;
    }
}
