package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The saved-state registry of a lazy list's items (Compose's LazySaveableStateHolder): a registry
 * of its own, seeded with restored values, whose savability check defers to the parent registry,
 * joined with the holder (a SavedMapState) that keeps the states of items scrolled away.
 */
public final class CompositeSaveableHolder implements ValueStore {
    public final ValueStore parentRegistry;
    public final SavedMapState holder;
    /** Restored values by key, each list consumed from its front. */
    private final Map<String, List> restored;
    /** Registered value providers by key. */
    private final Map<String, List<Provider3>> providers = new LinkedHashMap<>();
    /** Keys of items composed before and disposed since, whose state the holder drops on save. */
    public final Set previouslyComposedKeys = new HashSet();

    public CompositeSaveableHolder(ValueStore parentRegistry, Map restoredValues, SavedMapState holder) {
        this.parentRegistry = parentRegistry;
        this.holder = holder;
        this.restored = new LinkedHashMap<>();
        if (restoredValues != null) {
            for (Object entry : restoredValues.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                this.restored.put((String) e.getKey(), new ArrayList((List) e.getValue()));
            }
        }
    }

    /** Savable when the parent registry can save it, or always without a parent. */
    @Override
    public boolean containsValue(Object value) {
        return parentRegistry == null || parentRegistry.containsValue(value);
    }

    @Override
    public Object lookupValue(String key) {
        List list = restored.remove(key);
        if (list == null || list.isEmpty()) {
            return null;
        }
        if (list.size() > 1) {
            restored.put(key, list.subList(1, list.size()));
        }
        return list.get(0);
    }

    @Override
    public RegistryEntry createHandle(String key, Provider3 provider) {
        if (key == null || key.trim().isEmpty()) {
            throw new IllegalArgumentException("Registered key is empty or blank");
        }
        List<Provider3> list = providers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            providers.put(key, list);
        }
        list.add(provider);
        final List<Provider3> owner = list;
        return () -> {
            owner.remove(provider);
            if (owner.isEmpty() && providers.get(key) == owner) {
                providers.remove(key);
            }
        };
    }

    /**
     * The values to save: the restored values not consumed, then each provider's current value
     * (a single provider's null is left out). The states of items no longer composed are dropped
     * from the holder first.
     */
    @Override
    public Map snapshotEntries() {
        if (holder != null) {
            for (Object key : previouslyComposedKeys) {
                holder.removeState(key);
            }
        }
        Map<String, List> saved = new LinkedHashMap<>(restored);
        for (Map.Entry<String, List<Provider3>> entry : providers.entrySet()) {
            List<Provider3> list = entry.getValue();
            if (list.size() == 1) {
                Object value = list.get(0).invoke();
                if (value == null) {
                    continue;
                }
                if (!containsValue(value)) {
                    throw new IllegalStateException("item can't be saved");
                }
                saved.put(entry.getKey(), new ArrayList(Collections.singletonList(value)));
            } else {
                ArrayList values = new ArrayList(list.size());
                for (Provider3 provider : list) {
                    Object value = provider.invoke();
                    if (value != null && !containsValue(value)) {
                        throw new IllegalStateException("item can't be saved");
                    }
                    values.add(value);
                }
                saved.put(entry.getKey(), values);
            }
        }
        return saved;
    }
}
