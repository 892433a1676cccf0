package unnamed;

/**
 * Owns recompose scopes (Compose's recompose-scope owner): invalidating a scope marks it to run
 * again at the next recomposition, optionally recording the value that changed.
 */
public interface ScopeOwner {
    /** Marks {@code scope} invalid because {@code instance} changed (null when unknown). */
    Object invalidate(RecomposeScope scope, Object instance);
}
