package unnamed;

import java.util.LinkedHashMap;

/**
 * The semantics properties collected for one node: a key-to-value map plus whether descendants'
 * properties merge into it (propagate) and whether properties from below are cleared (hidden).
 * parentState, store, attributes and values are the same map; flags is the configuration itself.
 */
public final class ChainState {
    public final LinkedHashMap<Object, Object> parentState = new LinkedHashMap<>();
    public final LinkedHashMap<Object, Object> store = parentState;
    public final LinkedHashMap<Object, Object> attributes = parentState;
    public final LinkedHashMap<Object, Object> values = parentState;
    public final ChainState flags = this;
    /** The key-to-value map under the name the translation code reads. */
    public final LinkedHashMap<Object, Object> properties = parentState;
    /** The properties as an ObjectMap (a live view of parentState), as some callers read them. */
    public final ObjectMap e = ObjectMap.viewOf(parentState);
    /** Descendants' properties merge into this node. */
    public boolean propagate;
    /** Properties from descendants are cleared. */
    public boolean hidden;

    /** True when key is set. */
    public boolean has(Object key) {
        return parentState.containsKey(key);
    }

    /** Same as has(key). */
    public boolean contains(Object key) {
        return has(key);
    }

    /** The value of key, or null when it is not set. */
    public Object getOrNull(Object key) {
        return parentState.get(key);
    }

    public Object get(Object key) {
        return parentState.get(key);
    }

    public void set(Object key, Object value) {
        parentState.put(key, value);
    }

    /** Adds the other configuration's properties that this one lacks. */
    public void add(ChainState other) {
        if (other.propagate) {
            propagate = true;
        }
        if (other.hidden) {
            hidden = true;
        }
        for (java.util.Map.Entry<Object, Object> entry : other.parentState.entrySet()) {
            parentState.putIfAbsent(entry.getKey(), entry.getValue());
        }
    }

    /** An independent copy. */
    public ChainState copy() {
        ChainState copy = new ChainState();
        copy.propagate = propagate;
        copy.hidden = hidden;
        copy.parentState.putAll(parentState);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ChainState)) {
            return false;
        }
        ChainState state = (ChainState) other;
        return propagate == state.propagate && hidden == state.hidden && parentState.equals(state.parentState);
    }

    @Override
    public int hashCode() {
        return (parentState.hashCode() * 31 + Boolean.hashCode(propagate)) * 31 + Boolean.hashCode(hidden);
    }

    @Override
    public String toString() {
        return "SemanticsConfiguration{" + (propagate ? "mergeDescendants=true, " : "") + (hidden ? "isClearingSemantics=true, " : "") + parentState + "}";
    }
}
