package unnamed;

/** A node holding a source callback (from its SourceNodeFactory) and the owner it currently belongs to. */
public class SourceNode extends ModifierNode {
    public ConfigSource source;
    public Object owner;
}
