package unnamed;

/**
 * A saver made of two functions (Compose's Saver built from lambdas): {@link #save} turns a value
 * into something a saved-state bundle can hold, {@link #restore} turns it back.
 */
public final class CallbackPair implements RuleApplier {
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

    @Override
    public Object save(RuleContext scope, Object value) {
        return Composer.invokeLambda(this.save, scope, value);
    }

    @Override
    public Object restore(Object saved) {
        return Composer.invokeLambda(this.restore, saved);
    }
}
