/*
 * StateSource whose readValue ignores its State argument and returns the value of a StateHolder
 * built from the factory action.
 */
package unnamed;

public final class StateAdapter implements StateSource {
    public final StateHolder delegate;

    public StateAdapter(Action factory) {
        this.delegate = new StateHolder(factory);
    }

    @Override
    public final Object readValue(State state) {
        return this.delegate.getValue();
    }
}
