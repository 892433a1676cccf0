package unnamed;

/** Reads from the download sheet's maps keyed by CompositeKey tags. */
public final class ConfigValues {
    private ConfigValues() {
    }

    /** The variant chosen for key's media (stored under its tag), else key itself. */
    public static Object read(ConfigStore store, CompositeKey key) {
        Object value = store.get(key.tag);
        return value instanceof CompositeKey ? value : key;
    }
}
