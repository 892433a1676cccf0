package unnamed;

/** Typed reads from a settings map keyed by CompositeKey tags. */
public final class ConfigValues {
    private ConfigValues() {
    }

    /** The int stored under key's tag (a number or decimal text), else 0. */
    public static int read(ConfigStore store, CompositeKey key) {
        Object value = store.get(key.tag);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return 0;
    }
}
