package unnamed;

/** Writes a boolean into a mutable state. */
public final class BooleanStates {
    private BooleanStates() {
    }

    public static void set(MutableState state, boolean value) {
        state.setValue(value);
    }
}
