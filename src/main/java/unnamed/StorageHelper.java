package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The module's settings store: typed reads with the registered defaults and writes over one
 * SharedPreferences file, so a written setting is read back and survives a restart.
 */
public final class StorageHelper {
    /** Name of the SharedPreferences file that holds every module setting. */
    public static final String PREFS_NAME = "xai_settings";

    /** The SharedPreferences behind this store; callers lock on it for grouped writes. */
    public Object value;

    /** The same SharedPreferences as value. */
    public final Object sharedPreferences;

    public StorageHelper(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = (app != null ? app : context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.value = prefs;
        this.sharedPreferences = prefs;
    }

    /**
     * A holder with no preferences behind it (kind tells the callers' uses apart): value is a
     * fresh object that its owner locks on or keeps its retained state under. The settings
     * methods don't apply to it.
     */
    public StorageHelper(int kind) {
        this.value = new Object();
        this.sharedPreferences = null;
    }

    /**
     * For the emoji-font holder (ConfigDefaults): a future of whether the emoji font is loaded,
     * completed from GlyphRegistry's current state.
     */
    public java.util.concurrent.CompletableFuture<Boolean> acquireFuture() {
        return java.util.concurrent.CompletableFuture.completedFuture(GlyphRegistry.isConfigured() && GlyphRegistry.getInstance().glyphData != null);
    }

    /** A holder of one platform object (kind tells the callers' uses apart), e.g. a Magnifier. */
    public StorageHelper(int kind, Object value) {
        this.value = value;
        this.sharedPreferences = null;
    }

    /** The size of the held Magnifier, width and height packed as an int pair (0 otherwise). */
    public long getPackedSize() {
        if (value instanceof android.widget.Magnifier) {
            android.widget.Magnifier magnifier = (android.widget.Magnifier) value;
            return ((long) magnifier.getWidth() << 32) | (magnifier.getHeight() & 0xffffffffL);
        }
        return 0L;
    }

    private SharedPreferences prefs() {
        return (SharedPreferences) value;
    }

    /** The stored boolean, else the registered default (false when none). */
    public boolean getBoolean(String key) {
        SharedPreferences prefs = prefs();
        if (prefs.contains(key)) {
            try {
                return prefs.getBoolean(key, false);
            } catch (ClassCastException stringValue) {
                return Boolean.parseBoolean(getString(key));
            }
        }
        Object def = ConfigKeyRegistry.defaultValue(key);
        return def instanceof Boolean && (Boolean) def;
    }

    public boolean getBoolean2(String key) {
        return getBoolean(key);
    }

    /** The stored string, else the registered default ("" when none); never null. */
    public String getString(String key) {
        SharedPreferences prefs = prefs();
        if (prefs.contains(key)) {
            try {
                String stored = prefs.getString(key, null);
                if (stored != null) {
                    return stored;
                }
            } catch (ClassCastException otherType) {
                Object stored = prefs.getAll().get(key);
                if (stored != null) {
                    return String.valueOf(stored);
                }
            }
        }
        Object def = ConfigKeyRegistry.defaultValue(key);
        return def != null ? String.valueOf(def) : "";
    }

    public String getString2(String key) {
        return getString(key);
    }

    /** Writes synchronously, so the value is on disk when this returns. */
    public void putString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public void putString2(String key, String value) {
        putString(key, value);
    }

    public void putBoolean2(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

}
