/*
 * A SourceProvider that only stores the Resolver passed to its constructor.
 */
package unnamed;

public final class SourceHolder3 implements SourceProvider {
    public final Resolver source;

    public SourceHolder3(Resolver animationSpecStore) {
        this.source = animationSpecStore;
    }
}
