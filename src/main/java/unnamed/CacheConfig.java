package unnamed;

/**
 * The default value of a composition local that has none until a provider binds it (the
 * navigation-event dispatcher owner, kind 19): invoked when the local is read outside any
 * provider, it yields null, which the reader reports as "not provided".
 */
public final class CacheConfig implements Action {
    public final int kind;

    public CacheConfig(int kind, byte unused) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return null;
    }
}
