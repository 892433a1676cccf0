package unnamed;

/**
 * The owner of layout-reporting nodes ({@link LayoutEvent}): it binds the parser of the node that
 * reports, keeps the nodes it created by key, and tells a listener when one of them goes away.
 */
public final class LayoutEventHost {
    /** Told about the key of a node that was removed. */
    public interface Listener {
        void onRemoved(FloatHalfOp key);
    }

    /** True once the host was released: nodes no longer report to it. */
    public boolean released;
    /** Values derived from the last binding, dropped when the binding changes. */
    public Object cachedA;
    public Object cachedB;
    /** The parser bound last. */
    public Parser pending;
    /** The nodes by key, or null while there are none. */
    public ObjectMap map;
    public Listener listener;
    /** The node bound last, with its constraints and offset. */
    public LayoutEvent bound;
    public long constraints;
    public long offset;
    /** Counts the times the host had to lay out again. */
    public int generation;

    /** Asks for a new layout: the derived values are computed again on the next pass. */
    public void reset() {
        this.generation++;
    }

    /** Binds event with its constraints and offset and asks for a new layout. */
    public void bind(LayoutEvent event, long constraints, long offset) {
        this.bound = event;
        this.constraints = constraints;
        this.offset = offset;
        reset();
    }

    /** Drops node from the map of nodes, under whatever key it was stored. */
    public void detach(Connection node) {
        ObjectMap nodes = this.map;
        if (nodes == null) {
            return;
        }
        Object[] values = nodes.c;
        for (int i = 0; i < values.length; i++) {
            if (values[i] == node) {
                nodes.remove(nodes.b[i]);
                return;
            }
        }
    }
}
