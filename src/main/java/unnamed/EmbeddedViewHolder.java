package unnamed;

/**
 * The accessibility side of a compose host view: it sends accessibility events through the
 * host's parent and re-observes a semantics scope whenever state it read changes.
 */
public final class EmbeddedViewHolder {
    public final ComposeView hostView;
    /** Called with a scope when state read for it changes: it observes the scope again. */
    public final Object snapshotCallback;

    public EmbeddedViewHolder(ComposeView hostView) {
        this.hostView = hostView;
        this.snapshotCallback = new AndroidViewCallback(this, 1);
    }
}
