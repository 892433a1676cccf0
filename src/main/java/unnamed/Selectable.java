package unnamed;

/**
 * A text field's text input session: open while it is its service's current session; then it
 * passes value changes, the focused rectangle and keyboard requests to the platform input.
 */
public final class Selectable {
    public final InputService registry;
    public final TextInputServiceRef rectListener;

    public Selectable(InputService registry, TextInputServiceRef rectListener) {
        this.registry = registry;
        this.rectListener = rectListener;
    }

    public boolean isOpen() {
        return this.registry.current.get() == this;
    }

    public void dispose() {
        this.registry.stopInput(this);
    }

    public boolean updateState(TextFieldValue oldValue, TextFieldValue newValue) {
        if (!isOpen()) return false;
        this.rectListener.updateState(oldValue, newValue);
        return true;
    }

    public boolean notifyFocusedRect(FocusRectResult rect) {
        if (!isOpen()) return false;
        this.rectListener.dispatch(rect);
        return true;
    }

    public boolean showSoftwareKeyboard() {
        if (!isOpen()) return false;
        this.rectListener.showSoftwareKeyboard();
        return true;
    }

    public boolean hideSoftwareKeyboard() {
        if (!isOpen()) return false;
        this.rectListener.hideSoftwareKeyboard();
        return true;
    }
}
