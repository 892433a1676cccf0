package unnamed;

/**
 * Adapts a text field to the platform text input of its view: only one text input node may be
 * attached at a time (the active node); input sessions start and stop on the platform input.
 */
public final class InputSession {
    public final TextInputServiceRef platform;
    public TextInputModifierNode activeNode;

    public InputSession(TextInputServiceRef platform) {
        this.platform = platform;
    }

    /** Detaches a node: the session forgets it if it is the active one, and input stops. */
    public void unregister(TextInputModifierNode node) {
        if (this.activeNode == node) {
            this.activeNode = null;
            if (this.platform != null) this.platform.stopInput();
        }
    }

    public SessionHandle startInput(TextFieldValue value, ImeOptions imeOptions, Object onEditCommand, Object onImeAction) {
        return this.platform == null ? null : this.platform.startInput(value, imeOptions, onEditCommand, onImeAction);
    }

    public void stopInput() {
        if (this.platform != null) this.platform.stopInput();
    }
}
