package unnamed;

/**
 * A small semantics block picked by kind, run on a node's property receiver (a ResultCallback).
 * Kind 19 (a container surface) marks the node a traversal group, so its children are visited
 * together by accessibility traversal.
 */
public final class SimpleParser implements Parser {
    /** The isTraversalGroup semantics property. */
    public static final AccessibilityKey IS_TRAVERSAL_GROUP = new AccessibilityKey("isTraversalGroup");

    public final int kind;

    public SimpleParser(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        ((ResultCallback) receiver).onResult(IS_TRAVERSAL_GROUP, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
