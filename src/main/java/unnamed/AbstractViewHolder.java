package unnamed;

/**
 * Wraps a view's composition so it follows the view's lifecycle: the content is set once the
 * lifecycle is created, and the composition is disposed when the lifecycle is destroyed.
 */
public class AbstractViewHolder implements LifecycleListener {
    public final ContentHost host;
    public Object content;
    public EmojiListenerRegistry lifecycle;
    public boolean disposed;

    public AbstractViewHolder(ContentHost host) {
        this.host = host;
    }

    @Override
    public void onStateChanged(RecordProvider source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            dispose();
        } else if (event == LifecycleEvent.ON_CREATE && !disposed && content != null) {
            host.setContent(content);
        }
    }

    /** Ends the composition and stops following the lifecycle. */
    public void dispose() {
        if (!disposed) {
            disposed = true;
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        }
        host.dispose();
    }
}
