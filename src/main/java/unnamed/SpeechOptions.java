package unnamed;

/**
 * Small default functions, chosen by kind: 17 the speech export session's default notifier, which
 * drops the message until the screen installs its own; 15 the identity, the save and restore steps
 * of the automatic saver (a value is saved as itself).
 */
public final class SpeechOptions implements Parser {
    public final int kind;

    public SpeechOptions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 17) {
            return Unit.INSTANCE;
        }
        return value;
    }

    /** The saver form (scope, value): the value saved as itself. */
    public Object invoke(Object scope, Object value) {
        return kind == 17 ? Unit.INSTANCE : value;
    }
}
