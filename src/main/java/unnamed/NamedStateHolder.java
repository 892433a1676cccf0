package unnamed;

/** A state value under a name (the name labels it when inspected). */
public final class NamedStateHolder {
    public final String name;
    public final ParcelableMutableState state = ApiHelpers.newValueHolder(null);

    public NamedStateHolder(String name) {
        this.name = name;
    }

    public Object getValue() {
        return state.getValue();
    }

    public void setValue(Object value) {
        state.setValue(value);
    }

    @Override
    public String toString() {
        return "NamedStateHolder(" + name + ")=" + state.getValue();
    }
}
