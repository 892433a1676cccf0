package unnamed;

/**
 * Back / close of the third-party settings panel: from a sub-page it returns to the "home" page;
 * on the home page it stops any request in flight, ends loading and closes the panel through the
 * caller's dismiss action.
 */
public final class PanelCallback implements Provider3 {
    public final Provider3 onClose;
    public final ComposeState scope;
    public final MutableState pageState;
    public final MutableState loadingState;

    public PanelCallback(Provider3 onClose, ComposeState scope, MutableState pageState, MutableState loadingState) {
        this.onClose = onClose;
        this.scope = scope;
        this.pageState = pageState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke() {
        if (!"home".equals(pageState.getValue())) {
            pageState.setValue("home");
            return Unit.INSTANCE;
        }
        scope.reset();
        ThirdPartyConfig.setStateValue(loadingState, false);
        onClose.invoke();
        return Unit.INSTANCE;
    }
}
