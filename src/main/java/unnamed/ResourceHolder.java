/*
 * Holds a DisposableResource read from a composition local. load fetches it and release disposes
 * it, while onStart does nothing.
 */
package unnamed;

public final class ResourceHolder implements ResourceLifecycle {

    public final LocalValueReader source;
    public DisposableResource service;

    public ResourceHolder(LocalValueReader source) {
        this.source = source;
    }

    @Override
    public final void load() {
        this.service = (DisposableResource) this.source.readLocal(LocalKeys.resourceKey);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void release() {
        DisposableResource current = this.service;
        // Releasing with nothing loaded does nothing. Clearing the field afterwards means a second
        // release does not dispose the same resource twice.
        if (current != null) {
            current.dispose();
        }
        this.service = null;
    }
}
