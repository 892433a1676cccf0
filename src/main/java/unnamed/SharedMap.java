package unnamed;

/**
 * A static composition local whose default comes from a plain no-argument factory (one that must
 * be provided fails there).
 */
public final class SharedMap extends StyleProvider {
    public SharedMap(Provider3 defaultFactory) {
        super(defaultFactory::invoke);
    }
}
