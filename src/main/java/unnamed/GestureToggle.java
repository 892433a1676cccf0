package unnamed;

/**
 * Switch change of a gesture draft (kind 0 long press, 1 double tap): stores the new value and
 * clears the status message, since the draft changed.
 */
public final class GestureToggle implements Parser {
    public final MutableState enabled;
    public final MutableState message;
    public final int kind;

    public GestureToggle(MutableState enabled, MutableState message, int kind) {
        this.enabled = enabled;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        enabled.setValue(Boolean.TRUE.equals(value));
        message.setValue(null);
        return Unit.INSTANCE;
    }
}
