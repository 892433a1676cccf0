package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The composition locals in effect at a point of the composition: an immutable map from each
 * provided local to the holder of its value. Locals not in the map read their default.
 */
public class State {
    public static final State EMPTY = new State();

    public final IdentityHashMap<LocalKey, StateSource> values;

    public State() {
        this.values = new IdentityHashMap<>();
    }

    public State(IdentityHashMap<LocalKey, StateSource> values) {
        this.values = values;
    }

    public final boolean contains(LocalKey local) {
        return values.containsKey(local);
    }

    /** The value of local in this map, or its default when it is not provided here. */
    public final Object read(LocalKey local) {
        StateSource holder = values.get(local);
        if (holder == null) {
            holder = local.getDelegate();
        }
        return holder.readValue(this);
    }

    /** This map with the given values provided on top; previous supplies holders to update in place. */
    public final State plus(ProvidedValue[] provided, State previous) {
        IdentityHashMap<LocalKey, StateSource> map = new IdentityHashMap<>(values);
        for (ProvidedValue value : provided) {
            LocalKey local = value.source;
            StateSource old = previous != null ? previous.values.get(local) : null;
            map.put(local, local.updateHolder(value, old));
        }
        return new State(map);
    }

    public final State plus(ProvidedValue[] provided) {
        return plus(provided, null);
    }

    public final int size() {
        return values.size();
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("CompositionLocalMap(");
        boolean first = true;
        for (Map.Entry<LocalKey, StateSource> e : values.entrySet()) {
            if (!first) {
                b.append(", ");
            }
            first = false;
            b.append(e.getKey()).append('=').append(e.getValue());
        }
        return b.append(')').toString();
    }
}
