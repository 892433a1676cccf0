package unnamed;

/** A long held in a state, so readers follow its changes. */
public final class DummyState {
    public final ParcelableMutableState state;

    public DummyState(long initial) {
        this.state = ApiHelpers.newValueHolder(initial);
    }

    public long getLong() {
        return (Long) state.getValue();
    }

    public void setLong(long value) {
        state.setValue(value);
    }
}
