package unnamed;

/**
 * Holds the value of a composition local inside a local map: reads it for the given map. Some
 * files name the read readValue, others compute; each forwards to the other.
 */
public interface StateSource {
    default Object readValue(State locals) {
        return compute(locals);
    }

    default Object compute(State locals) {
        return readValue(locals);
    }
}
