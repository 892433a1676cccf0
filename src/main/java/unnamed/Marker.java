package unnamed;

/** A no-op gesture callback chosen by kind: whatever it is called with, it returns Unit. */
public final class Marker implements BiActionHandler, Parser {
    public final int kind;

    public Marker(int kind, byte unused) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object value) {
        return Unit.INSTANCE;
    }
}
