package unnamed;

/**
 * A unique marker object (its identity is its meaning), e.g. the "no value given" default that
 * ConfigUtils.DEFAULT_MARKER stands for.
 */
public final class DefaultMarker {
    @Override
    public String toString() {
        return "DEFAULT";
    }
}
