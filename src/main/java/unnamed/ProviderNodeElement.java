package unnamed;

/**
 * Element that creates a FocusNavigationNode for a provider. Equality is identity, so no two
 * instances are equal.
 */
public final class ProviderNodeElement extends rd1 {
    public final g8 provider;

    public ProviderNodeElement(g8 provider) {
        this.provider = provider;
    }

    @Override
    public final kd1 a() {
        return new FocusNavigationNode(this.provider);
    }

    /**
     * Updating leaves an existing node unchanged.
     */
    @Override
    public final void b(kd1 node) {
        FocusNavigationNode focusNavigationNode = (FocusNavigationNode) node;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public final int hashCode() {
        return this.provider.hashCode();
    }
}
