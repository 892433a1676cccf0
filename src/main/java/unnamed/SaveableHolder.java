package unnamed;

/**
 * The remembered state of one rememberSaveable call: the value, the inputs it was created for, and
 * its registration in the saved-state registry under key, which asks the saver for the value to
 * save. It registers when it enters the composition and unregisters when it leaves it or was
 * abandoned; update re-registers when the registry or the key changed.
 */
public final class SaveableHolder implements ResourceLifecycle, RuleContext {
    public RuleApplier saver;
    public ValueStore registry;
    public String key;
    public Object value;
    public Object[] inputs;
    private RegistryEntry entry;

    public SaveableHolder(RuleApplier saver, ValueStore registry, String key, Object value, Object[] inputs) {
        this.saver = saver;
        this.registry = registry;
        this.key = key;
        this.value = value;
        this.inputs = inputs;
    }

    /** Takes the current saver, registry, key, value and inputs after a composition. */
    public void update(RuleApplier saver, ValueStore registry, String key, Object value, Object[] inputs) {
        boolean reregister = this.registry != registry || !this.key.equals(key);
        this.saver = saver;
        this.registry = registry;
        this.key = key;
        this.value = value;
        this.inputs = inputs;
        if (this.entry != null && reregister) {
            this.entry.unregister();
            this.entry = null;
            register();
        }
    }

    private void register() {
        ValueStore store = this.registry;
        if (store == null) {
            return;
        }
        if (this.entry != null) {
            throw new IllegalArgumentException("entry(" + this.entry + ") is not null");
        }
        this.entry = store.createHandle(this.key, () -> this.saver.save(this, this.value));
    }

    private void unregister() {
        RegistryEntry current = this.entry;
        if (current != null) {
            current.unregister();
            this.entry = null;
        }
    }

    /** True when the registry can store value (any value when there is no registry). */
    @Override
    public boolean containsValue(Object value) {
        ValueStore store = this.registry;
        return store == null || store.containsValue(value);
    }

    @Override
    public void load() {
        register();
    }

    @Override
    public void onStart() {
        unregister();
    }

    @Override
    public void release() {
        unregister();
    }
}
