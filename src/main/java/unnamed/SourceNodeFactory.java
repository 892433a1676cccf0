/*
 * Modifier element that gives its ConfigSource to a new SourceNode on create and overwrites an
 * existing node's source on update.
 */
package unnamed;

final class SourceNodeFactory extends ModifierNodeElement {
    public final ConfigSource source;

    public SourceNodeFactory(ConfigSource source) {
        this.source = source;
    }

    @Override
    public final ModifierNode create() {
        SourceNode node = new SourceNode();
        node.source = source;
        return node;
    }

    @Override
    public final void update(ModifierNode node) {
        ((SourceNode) node).source = source;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SourceNodeFactory)) return false;

        // Equal only when both hold the very same source object. hashCode uses source.hashCode,
        // which identical objects share, so the two stay consistent.
        return source == ((SourceNodeFactory) obj).source;
    }

    @Override
    public final int hashCode() {
        return source.hashCode();
    }
}
