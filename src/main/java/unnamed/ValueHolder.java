package unnamed;

/**
 * Holds the composition context it was constructed with.
 */
public final class ValueHolder implements Provider2 {
    public final ContextDistributor compositionContext;

    public ValueHolder(ContextDistributor distributor) {
        this.compositionContext = distributor;
    }

    /** A holder without a composition context (the default before one is provided). */
    public ValueHolder() {
        this(null);
    }
}
