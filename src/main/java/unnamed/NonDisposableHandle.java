package unnamed;

/**
 * Shared no-op handle. dispose does nothing, there is no parent, and childCancelled always returns
 * false.
 */
public final class NonDisposableHandle implements DisposableHandle, ChildHandle {
    public static final NonDisposableHandle instance = new NonDisposableHandle();

    @Override // unnamed.DisposableHandle
    public final void dispose() {
    }

    @Override // unnamed.ChildHandle
    public final boolean childCancelled(Throwable th) {
        return false;
    }

    @Override // unnamed.ChildHandle
    public final Job getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
