package unnamed;

/** Restores a saved value, by kind: 14 rebuilds a selection registrar from its saved next selectable id. */
public final class KeyHasher implements Parser {
    public final int kind;

    public KeyHasher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object saved) {
        if (this.kind == 14) {
            return new TaskQueueHolder(((Number) saved).longValue());
        }
        return saved;
    }

    @Override
    public Object parse(Object saved) {
        return invoke(saved);
    }
}
