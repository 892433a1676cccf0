package unnamed;

/**
 * A composition local: a value passed down the composition implicitly. Reading it gives the value
 * provided by the nearest enclosing provider, or the default computed by the factory.
 */
public abstract class LocalKey {
    /** Holds the default value, computed from the factory on first read. */
    public final StateSource defaultHolder;

    public LocalKey(Action defaultFactory) {
        this.defaultHolder = new StateAdapter(defaultFactory);
    }

    /** The binding of this local to value, for a provider's content; only providable locals have one. */
    public ProvidedValue provides(Object value) {
        if (this instanceof StyleProvider) {
            return ((StyleProvider) this).createResult(value);
        }
        throw new IllegalStateException(this + " cannot be provided");
    }

    /** The holder of the default value. */
    public StateSource getDelegate() {
        return defaultHolder;
    }

    /** The holder for a newly provided value; a dynamic local updates its previous state holder. */
    public StateSource updateHolder(ProvidedValue provided, StateSource previous) {
        Object value = provided.resolve();
        if (previous instanceof StateHolderValue) {
            ((StateHolderValue) previous).state.setValue(value);
            return previous;
        }
        EqualityChecker policy = provided.equalityChecker != null ? provided.equalityChecker : AdjustmentMode.structural;
        return new StateHolderValue(new ParcelableMutableState(value, policy));
    }

    /**
     * The remembered holder for provided: previous when the local's holder was updated in place,
     * else a new one.
     */
    public LocalValueHolder updatedStateOf(ProvidedValue provided, LocalValueHolder previous) {
        StateSource holder = updateHolder(provided, previous != null ? previous.holder : null);
        return previous != null && previous.holder == holder ? previous : new LocalValueHolder(holder);
    }

    /** A holder whose value is a state, so readers recompose when the provided value changes. */
    static final class StateHolderValue implements StateSource {
        final ParcelableMutableState state;

        StateHolderValue(ParcelableMutableState state) {
            this.state = state;
        }

        @Override
        public Object readValue(State locals) {
            return state.getValue();
        }
    }
}
