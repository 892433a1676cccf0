package unnamed;

/** Layout lookups and local providers used by the focus and popup helpers. */
public final class LayoutHelpers {
    private LayoutHelpers() {
    }

    /** The layout coordinates of a node's coordinator (the coordinator itself). */
    public static LayoutCoordinates coordinatesOf(LayoutNodeRef coordinator) {
        return coordinator;
    }

    /** Composes content with value provided to the composition locals below it. */
    public static void provideValue(ProvidedValue value, Object content, Composer composer, int changed) {
        LocalProviders.provide(value, content, composer, changed);
    }
}
