package unnamed;

/** A node that follows an event source; updateSource switches to another one. */
public class SnapshotNode extends ModifierNode implements LocalReaderNode {
    public EventChannel source;
    public final int kind;
    public Object extra;

    public SnapshotNode(EventChannel source, int kind, Object extra) {
        this.source = source;
        this.kind = kind;
        this.extra = extra;
    }

    /** Switches to another source; nothing changes for the same one. */
    public void updateSource(EventChannel source) {
        if (!java.util.Objects.equals(this.source, source)) {
            this.source = source;
            if (attached) {
                onInvalidated();
            }
        }
    }
}
