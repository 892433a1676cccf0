package unnamed;

/**
 * The change callback of a text editor that keeps its text in one state and whether the user
 * edited it in another (kind 7): each new text is stored and marks the text as edited.
 */
public final class StatePairAction implements Parser {
    public final MutableState text;
    public final MutableState edited;
    public final int kind;

    public StatePairAction(MutableState text, MutableState edited, int kind) {
        this.text = text;
        this.edited = edited;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        text.setValue(value);
        edited.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
