package unnamed;

import java.util.IdentityHashMap;

/**
 * A composition-locals map as provider groups keep it: the map of a provider group's content,
 * stored as the group's aux value. putValue gives a new map with one more local; two maps are
 * equal when they hold the same holders for the same locals.
 */
public final class LocalMapRef extends State {
    public static final LocalMapRef EMPTY = new LocalMapRef(new IdentityHashMap<>());

    public LocalMapRef(IdentityHashMap<LocalKey, StateSource> values) {
        super(values);
    }

    public boolean containsKey(LocalKey local) {
        return contains(local);
    }

    /** This map with local bound to holder. */
    public LocalMapRef putValue(LocalKey local, StateSource holder) {
        IdentityHashMap<LocalKey, StateSource> map = new IdentityHashMap<>(values);
        map.put(local, holder);
        return new LocalMapRef(map);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocalMapRef && values.equals(((LocalMapRef) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
