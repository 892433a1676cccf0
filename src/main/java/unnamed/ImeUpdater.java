package unnamed;

/**
 * The disposable effect that applies new IME options to an editable text field (kind 2): when the
 * options change while the field is focused, its input session is started again with them (the
 * platform input restarts); nothing is left to undo when the effect ends.
 */
public final class ImeUpdater implements Transform {
    public final TextFieldState state;
    public final InputService inputService;
    public final TextFieldValue value;
    public final ImeOptions imeOptions;
    public final int kind;

    public ImeUpdater(TextFieldState state, InputService inputService, TextFieldValue value, ImeOptions imeOptions, int kind) {
        this.state = state;
        this.inputService = inputService;
        this.value = value;
        this.imeOptions = imeOptions;
        this.kind = kind;
    }

    /** Starts the effect (the argument is its scope) and returns what ends it. */
    @Override
    public Object invoke(Object scope) {
        if (this.state.isVisible()) {
            // The focused rectangle is sent again with the right mapping when the field is next placed.
            HookSupport.startInputSession(this.inputService, this.state, this.value, this.imeOptions, OffsetMapping.IDENTITY);
        }
        return (DisposableResource) () -> { };
    }
}
