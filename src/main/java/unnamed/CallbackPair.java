package unnamed;

/**
 * A saver made of two functions (Compose's Saver built from lambdas): {@link #save} turns a value
 * into something a saved-state bundle can hold, {@link #restore} turns it back.
 */
public final class CallbackPair {
    public final int kind;
    /** Takes the saver scope and the value; returns the saveable form. */
    public final Object save;
    /** Takes the saveable form; returns the value. */
    public final Object restore;

    public CallbackPair(int kind, Object save, Object restore) {
        this.kind = kind;
        this.save = save;
        this.restore = restore;
    }
}
