package unnamed;

import java.util.IdentityHashMap;

/** Builds a locals map: the locals of source, with the entries of the maps put on top. */
public final class LocalMapBuilder {
    public State source;
    private final IdentityHashMap<LocalKey, StateSource> values;

    public LocalMapBuilder(State source) {
        this.source = source;
        this.values = new IdentityHashMap<>(source.values);
    }

    public void putAll(State map) {
        values.putAll(map.values);
    }

    public LocalMapRef build() {
        return new LocalMapRef(new IdentityHashMap<>(values));
    }
}
