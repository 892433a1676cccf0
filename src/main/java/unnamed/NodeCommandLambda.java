package unnamed;

/**
 * The no-argument semantics actions of an editable text node, by kind: 1 long click (selection
 * mode), 2 copy, 3 cut, 5 paste, 6 IME action, 7 click (focus and show the keyboard). Each returns
 * whether it was handled.
 */
public final class NodeCommandLambda implements Action {
    public final AutofillTextNode node;
    public final int kind;

    public NodeCommandLambda(AutofillTextNode node, int kind) {
        this.node = node;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        AutofillTextNode node = this.node;
        PlayerViewModel manager = node.layoutNode;
        switch (this.kind) {
            case 1:
                if (manager == null) return Boolean.FALSE;
                manager.enterSelectionMode();
                return Boolean.TRUE;
            case 2:
                if (manager == null) return Boolean.FALSE;
                manager.copy(true);
                return Boolean.TRUE;
            case 3:
                if (manager == null || node.readOnly) return Boolean.FALSE;
                manager.cut();
                return Boolean.TRUE;
            case 5:
                if (manager == null || node.readOnly) return Boolean.FALSE;
                manager.paste();
                return Boolean.TRUE;
            case 6: {
                TextFieldState state = node.editState;
                if (state == null) return Boolean.FALSE;
                // The IME action is reported as the keyboard's action key.
                SessionHandle session = state.session;
                if (session != null) session.performImeAction(node.textState == null ? 1 : node.textState.imeAction);
                return Boolean.TRUE;
            }
            case 7: {
                TextFieldState state = node.editState;
                if (state == null) return Boolean.FALSE;
                // Like a tap: an unfocused field asks its focus requester for focus, which starts
                // the input session; a focused one shows the keyboard.
                if (!state.isVisible()) {
                    if (manager != null && manager.focusRequester != null) manager.focusRequester.requestFocus();
                } else {
                    SessionHandle session = state.session;
                    if (session != null && !node.readOnly) session.showSoftwareKeyboard();
                }
                return Boolean.TRUE;
            }
            default:
                return Boolean.FALSE;
        }
    }
}
