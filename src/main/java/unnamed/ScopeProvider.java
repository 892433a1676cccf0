package unnamed;

/** Holds the coroutine scope a composition remembers for its effects; the scope is cancelled with it. */
public final class ScopeProvider {
    public final Object scope;

    public ScopeProvider(CoroutineScope scope) {
        this.scope = scope;
    }
}
