package unnamed;

/**
 * The on-placed modifier: its node calls callback(coordinates) each time the layout node is
 * placed, with the node's layout coordinates.
 */
public final class CallbackElement extends ModifierNodeElement {
    public final Object callback;

    public CallbackElement(Object callback) {
        this.callback = callback;
    }

    @Override
    public ModifierNode create() {
        return new PlacedNode(callback);
    }

    @Override
    public void update(ModifierNode node) {
        ((PlacedNode) node).callback = callback;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CallbackElement && ((CallbackElement) other).callback == callback;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(callback);
    }

    /** The node that reports placements. */
    public static final class PlacedNode extends ModifierNode {
        public Object callback;

        public PlacedNode(Object callback) {
            this.callback = callback;
        }

        /** Called after the layout node was placed. */
        public void onPlaced(LayoutCoordinates coordinates) {
            if (attached) {
                Composer.invokeLambda(callback, coordinates);
            }
        }
    }
}
