/*
 * Implements Provider2 by holding a NoOpProvider and adding no behaviour.
 */
package unnamed;

public final class ProviderWrapper implements Provider2 {
    public final NoOpProvider provider;

    public ProviderWrapper(NoOpProvider provider) {
        this.provider = provider;
    }
}
