/*
 * Runs a registry lookup for a key's id and passes a single-element list to the sink, using the
 * registered key when one exists and the given key otherwise; it returns Unit.
 */
package unnamed;

public final class LookupTask implements Action {
    public final int branch;
    public final Parser sink;
    public final ConfigStore registry;
    public final CompositeKey key;

    public LookupTask(Parser sink, CompositeKey key, ConfigStore registry, int branch) {
        this.branch = branch;
        this.sink = sink;
        this.key = key;
        this.registry = registry;
    }

    // Both branches look the key up in the registry and fall back to the key itself.
    @Override
    public final Object invoke() {
        int branch = this.branch;
        Unit unit = Unit.INSTANCE;
        ConfigStore registry = this.registry;
        CompositeKey key = this.key;
        Parser sink = this.sink;
        // The branch value only selects a case; both cases do the same work, and any value other
        // than 0 takes the default path.
        switch (branch) {
            case 1:
            default: {
                CompositeKey found = (CompositeKey) registry.get(key.id);
                sink.accept(CollectionsJVM.listOf(found != null ? found : key));
                return unit;
            }
            case 0: {
                CompositeKey found = (CompositeKey) registry.get(key.id);
                sink.accept(CollectionsJVM.listOf(found != null ? found : key));
                return unit;
            }
        }
    }
}
