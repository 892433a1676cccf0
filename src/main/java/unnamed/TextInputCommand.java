package unnamed;

/** A command queued for a view's text input, applied on the next frame: start or stop input, show or hide the keyboard. */
public enum TextInputCommand {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard
}
