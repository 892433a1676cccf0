package unnamed;

/**
 * A getter over a state (kind 0): invoking it reads the state's current value, so whoever calls it
 * during composition, layout or drawing observes the state.
 */
public final class StateReader implements Action {
    public final Readable state;
    public final int kind;

    public StateReader(Readable state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return this.state.getValue();
    }
}
