/*
 * Describes a node bound to one EventChannel. a() builds a new SnapshotNode for the channel, and
 * b() points an existing node at this factory's source. equals and hashCode use only source, with
 * a null source hashing to 0.
 */
package unnamed;

final class SnapshotNodeFactory extends ModifierNodeElement {
    public final EventChannel source;

    public SnapshotNodeFactory(EventChannel source) {
        this.source = source;
    }

    @Override
    public final ModifierNode a() {
        return new SnapshotNode(this.source, 1, null);
    }

    @Override
    public final void b(ModifierNode node) {
        ((SnapshotNode) node).updateSource(this.source);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SnapshotNodeFactory)) return false;
        if (!ObjectUtils.areEqual(this.source, ((SnapshotNodeFactory) other).source)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        EventChannel listener = this.source;
        return listener != null ? listener.hashCode() : 0;
    }
}
