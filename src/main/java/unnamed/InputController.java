package unnamed;

/** Shows and hides the software keyboard of a text field, through the platform text input. */
public final class InputController {
    public final TextInputServiceRef textInput;

    public InputController(TextInputServiceRef textInput) {
        this.textInput = textInput;
    }

    public void show() {
        if (this.textInput != null) this.textInput.showSoftwareKeyboard();
    }

    public void hide() {
        if (this.textInput != null) this.textInput.hideSoftwareKeyboard();
    }
}
