/*
 * Reads the viewport from the host's owner on every get without caching it, so host and its owner
 * must be non-null.
 */
package unnamed;

public final class ViewportProvider extends IntValue {
    public final ChildItemsBuilder host;

    public final JsonElement get() {
        return this.host.owner.getViewport();
    }

    public ViewportProvider(final ChildItemsBuilder host) {
        super();
        this.host = host;
    }
}
