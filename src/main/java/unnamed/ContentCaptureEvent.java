package unnamed;

/**
 * One content capture event waiting to be sent: a node (by semantics id) appeared or disappeared
 * at timestamp; an appear event carries the node.
 */
public final class ContentCaptureEvent {
    /** What happened to the node. */
    public enum Type {
        VIEW_APPEAR,
        VIEW_DISAPPEAR
    }

    public final int id;
    public final long timestamp;
    public final Type type;
    public final Key node;

    public ContentCaptureEvent(int id, long timestamp, Type type, Key node) {
        this.id = id;
        this.timestamp = timestamp;
        this.type = type;
        this.node = node;
    }
}
