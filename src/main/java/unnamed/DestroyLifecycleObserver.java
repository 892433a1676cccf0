/*
 * A lifecycle listener that calls release on its resource when an ON_DESTROY event arrives and
 * ignores all other events.
 */
package unnamed;

public final class DestroyLifecycleObserver implements LifecycleListener {
    public final Releasable resource;

    @Override
    public final void onStateChanged(final RecordProvider owner, final LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            this.resource.release();
        }
    }

    /** Disposes the composition of owner's view when the lifecycle is destroyed. */
    public DestroyLifecycleObserver(final Owner owner) {
        // The cast to ComposeView happens inside the lambda, so it runs only when release is
        // called, not at construction.
        this(owner instanceof Releasable ? (Releasable) owner : () -> ((ComposeView) owner).dispose());
    }

    public DestroyLifecycleObserver(final Releasable resource) {
        super();
        this.resource = resource;
    }
}
