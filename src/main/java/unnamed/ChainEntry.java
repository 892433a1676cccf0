package unnamed;

/** One entry of a selectable list: its key (what exclusion and selection match on) and its value. */
public final class ChainEntry {
    public final Object key;
    public final Object value;

    public ChainEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
