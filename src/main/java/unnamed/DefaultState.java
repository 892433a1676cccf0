package unnamed;

/**
 * A unique marker object (its identity is its meaning): the "no state given yet" default that
 * ConfigUtils.DEFAULT_STATE stands for.
 */
public final class DefaultState {
    @Override
    public String toString() {
        return "DEFAULT_STATE";
    }
}
