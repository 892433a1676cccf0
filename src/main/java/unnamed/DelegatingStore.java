/*
 * Wraps another ValueStore and forwards each of its four operations to it unchanged, returning
 * whatever the delegate returns; a StoreCache is kept alongside as a public field.
 */
package unnamed;

import java.util.Map;

public final class DelegatingStore implements ValueStore {
    public final ValueStore delegate;
    public final StoreCache cache;

    /**
     * The registry argument becomes delegate; a null delegate fails only on the first forwarded
     * call.
     */
    public DelegatingStore(ValueStore registry, StoreCache cache) {
        this.delegate = registry;
        this.cache = cache;
    }

    @Override
    public final RegistryEntry createHandle(String key, Provider3 provider) {
        return delegate.createHandle(key, provider);
    }

    @Override
    public final boolean containsValue(Object value) {
        return delegate.containsValue(value);
    }

    @Override
    public final Map snapshotEntries() {
        return delegate.snapshotEntries();
    }

    @Override
    public final Object lookupValue(String key) {
        return delegate.lookupValue(key);
    }
}
