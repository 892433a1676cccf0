package unnamed;

/** A listener registered with an EmojiListenerRegistry until released. */
public class EmojiListener {
    public boolean released;
    public EmojiListenerRegistry registry;

    /** Unregisters from the registry and marks this listener released. */
    public void release() {
        released = true;
        EmojiListenerRegistry r = registry;
        registry = null;
        if (r != null) {
            r.removeListener(this);
        }
    }
}
