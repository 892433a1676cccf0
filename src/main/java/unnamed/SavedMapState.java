package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The saveable-state holder of keyed content (Compose's SaveableStateHolderImpl): the saved
 * states of content no longer composed (values, by content key) and the registries of the content
 * composed now (registry, content key to ValueStore). Its saver merges both into one map.
 */
public final class SavedMapState {
    /** Saved states by content key: each a map from saved key to the saved values. */
    public final Map values;
    /** Registries of the content composed now, by content key. */
    public final StaticTable registry = new StaticTable();

    public SavedMapState(Map savedStates) {
        this.values = savedStates == null ? new LinkedHashMap() : new LinkedHashMap(savedStates);
    }

    /** Drops the state saved under key: its live registry, or else its saved values. */
    public void removeState(Object key) {
        if (registry.remove(key) == null) {
            values.remove(key);
        }
    }
}
