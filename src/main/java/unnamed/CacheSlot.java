package unnamed;

/** A slot caching one object for reuse (per thread in its implementations). */
public interface CacheSlot {
    Object get();

    void set(Object value);
}
