package unnamed;

/**
 * Holds the composition context it was constructed with.
 */
public final class ValueHolder implements Provider2 {
    public final ContextDistributor compositionContext;

    public ValueHolder(ContextDistributor distributor) {
        this.compositionContext = distributor;
    }
}
