package unnamed;

/** Text field change (kind 6): stores the new text and clears the field's error. */
public final class PairStateCallback implements ConfigSource, Parser {
    public final MutableState text;
    public final MutableState error;
    public final int kind;

    public PairStateCallback(MutableState text, MutableState error, int kind) {
        this.text = text;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        text.setValue(value);
        error.setValue(null);
        return Unit.INSTANCE;
    }

    @Override
    public Object parse(Object value) {
        return invoke(value);
    }
}
