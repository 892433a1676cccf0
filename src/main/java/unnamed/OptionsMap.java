package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A read-only copy of a settings map with typed reads. Values stored as text are parsed; a
 * missing or unparsable value gives the caller's default (or the registered default).
 */
public final class OptionsMap {
    /** The settings, copied at construction. */
    public final Map values;
    /** The same map as values. */
    public final Map parameters;

    public OptionsMap(Map source) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap(source));
        this.parameters = this.values;
    }

    /** The value as text, or def when it is missing or null. */
    public String getString(String key, String def) {
        Object value = values.get(key);
        return value != null ? String.valueOf(value) : def;
    }

    public boolean getBoolean(String key) {
        Object value = values.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean(((String) value).trim());
        }
        Object def = ConfigKeyRegistry.defaultValue(key);
        return def instanceof Boolean && (Boolean) def;
    }

    public int getInt(String key, int def) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return def;
    }

    /** The value as a finite float, else the registered default, else 0. */
    public float getFloat(String key) {
        float parsed = parseFloat(values.get(key));
        if (Float.isNaN(parsed)) {
            parsed = parseFloat(ConfigKeyRegistry.defaultValue(key));
        }
        return Float.isNaN(parsed) ? 0.0f : parsed;
    }

    private static float parseFloat(Object value) {
        float result = Float.NaN;
        if (value instanceof Number) {
            result = ((Number) value).floatValue();
        } else if (value instanceof String) {
            try {
                result = Float.parseFloat(((String) value).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return Float.isInfinite(result) ? Float.NaN : result;
    }
}
