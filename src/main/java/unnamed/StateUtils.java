package unnamed;

/** State helpers of composables: a remembered state kept at the latest value, and a new mutable state. */
public final class StateUtils {
    private StateUtils() {
    }

    /** A state remembered across compositions whose value is set to value on every composition. */
    public static MutableState rememberUpdated(Object value, Composer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == Opcodes.LIST_TYPE) {
            remembered = StateFactory.mutableStateOf(value);
            composer.updateRememberedValue(remembered);
        }
        MutableState state = (MutableState) remembered;
        state.setValue(value);
        return state;
    }

    /** A new snapshot state holding value (structural equality). */
    public static MutableState mutableState(Object value) {
        return StateFactory.mutableStateOf(value);
    }
}
