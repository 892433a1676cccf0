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
    /** The registry of the composition around this holder, refreshed on every composition. */
    public ValueStore parentRegistry;

    /** Saves the merged map of saved and live states (FunctionDispatcher kind 25); restores a holder from it. */
    public static final CallbackPair SAVER = new CallbackPair(2, new FunctionDispatcher(25), new Restore());

    public SavedMapState(Map savedStates) {
        this.values = savedStates == null ? new LinkedHashMap() : new LinkedHashMap(savedStates);
    }

    /** Drops the state saved under key: its live registry, or else its saved values. */
    public void removeState(Object key) {
        if (registry.remove(key) == null) {
            values.remove(key);
        }
    }

    /** Restores a holder from a saved map. */
    public static final class Restore implements Parser {
        @Override
        public Object invoke(Object saved) {
            return new SavedMapState((Map) saved);
        }
    }
}
