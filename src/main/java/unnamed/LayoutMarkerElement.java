package unnamed;

/**
 * Marks a layout: its node can be found among ancestors and descendants by its traversal key, so
 * nested layouts can tell that they are inside a marked one.
 */
public final class LayoutMarkerElement extends ModifierNodeElement {
    public static final String KEY = "LayoutMarker";

    @Override
    public ModifierNode create() {
        return new MarkerNode();
    }

    @Override
    public void update(ModifierNode node) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LayoutMarkerElement;
    }

    @Override
    public int hashCode() {
        return KEY.hashCode();
    }

    /** The node of a layout marker. */
    public static final class MarkerNode extends ModifierNode implements TraversableKeyNode {
        @Override
        public Object getDebugName() {
            return KEY;
        }
    }
}
