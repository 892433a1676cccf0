package unnamed;

/** An appended semantics modifier: listener sets the node's properties on the property receiver. */
public final class ListenerModifier extends ModifierNodeElement {
    public final Parser listener;

    public ListenerModifier(Parser listener) {
        this.listener = listener;
    }

    private Transform block() {
        Parser l = listener;
        return value -> l.invoke(value);
    }

    @Override
    public ModifierNode create() {
        return new SemanticsModifiers.Node(block(), false);
    }

    @Override
    public void update(ModifierNode node) {
        ((SemanticsModifiers.Node) node).block = block();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ListenerModifier && ((ListenerModifier) other).listener == listener;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener);
    }
}
