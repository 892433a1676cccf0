package unnamed;

/** The callback a navigation dispatcher reports its state through: kind 1 stores it in the host. */
public final class NavRef implements Parser {
    public final int kind;
    public final NavigationHost host;

    public NavRef(int kind, NavigationHost host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public Object invoke(Object state) {
        host.stateHolder.setValue(state == null ? NavState.IDLE : (NavState) state);
        return Unit.INSTANCE;
    }
}
