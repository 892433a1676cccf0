package unnamed;

/**
 * Owns recompose scopes (Compose's recompose-scope owner): invalidating a scope marks it to run
 * again at the next recomposition, optionally recording the value that changed.
 */
public interface ScopeOwner {
    /** Marks {@code scope} invalid because {@code instance} changed (null when unknown). */
    Object invalidate(RecomposeScope scope, Object instance);

    /**
     * Finishes a suspended call of owner when its continuation is resumed (the sign bit of its
     * flags set): a failure it was resumed with is rethrown, otherwise that value is the call's
     * result. Entered afresh, the call has nothing to wait for and returns Unit.
     */
    static Object resumeScope(ScopeOwner owner, ScopeContinuation continuation) {
        if ((continuation.flags & Integer.MIN_VALUE) != 0) {
            continuation.flags -= Integer.MIN_VALUE;
            Object result = continuation.result;
            ResultChecks.throwOnFailure(result);
            return result;
        }
        return Unit.INSTANCE;
    }
}
