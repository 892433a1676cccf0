package unnamed;

/**
 * Default callbacks, by kind: 3 is the value listener a text field starts with, which takes the
 * value and keeps nothing until the field is given its real listener.
 */
public final class DefaultCallbacks implements Parser, ConfigSource {
    public final int kind;

    public DefaultCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public Object parse(Object value) {
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object value) {
        return parse(value);
    }
}
