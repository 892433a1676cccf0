package unnamed;

/** Creates snapshot-backed mutable states. */
public final class StateFactory {
    private StateFactory() {
    }

    /** A mutable state holding value; writes of an equal value do not count as changes. */
    public static ParcelableMutableState mutableStateOf(Object value) {
        return new ParcelableMutableState(value, AdjustmentMode.structural);
    }
}
