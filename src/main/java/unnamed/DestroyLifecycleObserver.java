package unnamed;

public final class DestroyLifecycleObserver implements LifecycleListener {
    public final Releasable resource;

    @Override
    public final void onStateChanged(final RecordProvider owner, final LifecycleEvent event) {
        // Only ON_DESTROY releases the resource. Every other event is ignored.
        if (event == LifecycleEvent.ON_DESTROY) {
            this.resource.release();
        }
    }

    public DestroyLifecycleObserver(final Releasable resource) {
        super();
        this.resource = resource;
    }
}
