package unnamed;

/**
 * The chat prompt field's change callback (kind 2): takes the typed text into the prompt state
 * unless a request is running, when the field keeps its text.
 */
public final class PromptChangeHandler implements Parser {
    public final MutableState busy;
    public final MutableState prompt;
    public final int kind;

    public PromptChangeHandler(MutableState busy, MutableState prompt, int kind) {
        this.busy = busy;
        this.prompt = prompt;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (!Boolean.TRUE.equals(busy.getValue())) {
            prompt.setValue((String) value);
        }
        return Unit.INSTANCE;
    }
}
