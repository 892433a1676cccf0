package unnamed;

/** Takes the edited JSON text of a settings editor: stores it and clears the error shown under it. */
public final class JsonEditorCallback implements ConfigSource {
    public final MutableState textState;
    public final MutableState errorState;
    public final int kind;

    public JsonEditorCallback(MutableState textState, MutableState errorState, int kind) {
        this.textState = textState;
        this.errorState = errorState;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        textState.setValue(value == null ? "" : value.toString());
        errorState.setValue(null);
        return Unit.INSTANCE;
    }
}
