package unnamed;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Whole-map access to the settings of a StorageHelper: snapshots of every stored value, single
 * writes, and compare-and-replace of the full map (used by restore, import and undo). Writes are
 * committed synchronously under the SharedPreferences lock.
 */
public final class SettingsStore {
    public final StorageHelper storage;

    /** The SharedPreferences behind storage. */
    public final SharedPreferences prefs;

    public SettingsStore(StorageHelper storage) {
        this.storage = storage;
        this.prefs = (SharedPreferences) storage.value;
    }

    /** A copy of every stored entry, in a map the caller may change. */
    public Map getAll() {
        synchronized (prefs) {
            return new LinkedHashMap(prefs.getAll());
        }
    }

    public Map readAll() {
        return getAll();
    }

    public Map readSettings() {
        return getAll();
    }

    public Map loadSettings() {
        return getAll();
    }

    public Map toMap() {
        return getAll();
    }

    public Map currentValues() {
        return getAll();
    }

    public Map loadConfig() {
        return getAll();
    }

    public Map currentConfig() {
        return getAll();
    }

    /** The stored switch, else its registered default. */
    public boolean isEnabled(String key) {
        return storage.getBoolean(key);
    }

    public void putBoolean(String key, boolean value) {
        synchronized (prefs) {
            if (!prefs.edit().putBoolean(key, value).commit()) {
                throw new IllegalStateException("设置写入失败：" + key);
            }
        }
    }

    public void putString(String key, String value) {
        synchronized (prefs) {
            if (!prefs.edit().putString(key, value).commit()) {
                throw new IllegalStateException("设置写入失败：" + key);
            }
        }
    }

    /**
     * Replaces every stored entry with replacement, but only while the store still holds exactly
     * expected; otherwise nothing is written and IllegalStateException is thrown.
     */
    public void writeChanges(Map expected, Map replacement) {
        synchronized (prefs) {
            Map current = new LinkedHashMap(prefs.getAll());
            if (!Objects.equals(current, expected)) {
                throw new IllegalStateException("设置已发生变化，请重新读取后再保存");
            }
            SharedPreferences.Editor editor = prefs.edit().clear();
            for (Map.Entry entry : (Set<Map.Entry>) replacement.entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value);
                } else if (value instanceof Float) {
                    editor.putFloat(key, (Float) value);
                } else if (value instanceof Set) {
                    editor.putStringSet(key, (Set) value);
                } else if (value instanceof String) {
                    editor.putString(key, (String) value);
                } else if (value != null) {
                    throw new IllegalArgumentException("Unsupported setting type for " + key);
                }
            }
            if (!editor.commit()) {
                throw new IllegalStateException("设置写入失败");
            }
        }
    }

    public void applyChanges(Map expected, Map replacement) {
        writeChanges(expected, replacement);
    }

    /** Undo form: expected is the map written by the import, replacement the map before it. */
    public void applyDiff(Map expected, Map replacement) {
        writeChanges(expected, replacement);
    }
}
