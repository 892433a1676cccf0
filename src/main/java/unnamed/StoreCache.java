package unnamed;

/**
 * What a delegating saved-state registry runs when it is disposed: it unregisters the registry
 * from the saved-state owner it was attached to.
 */
public interface StoreCache {
    void dispose();
}
