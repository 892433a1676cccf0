package unnamed;

/** The registration of one saved-state provider; unregister removes it. */
public interface RegistryEntry {
    void unregister();
}
