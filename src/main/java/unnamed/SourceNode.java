package unnamed;

/** A node holding an event source and the owner it currently belongs to. */
public class SourceNode extends ModifierNode {
    public EventChannel source;
    public Object owner;
}
