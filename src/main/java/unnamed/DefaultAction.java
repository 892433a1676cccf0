package unnamed;

/** A callback that does nothing (kind 11: the default of an optional navigation callback). */
public final class DefaultAction implements Action {
    public final int kind;

    public DefaultAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
