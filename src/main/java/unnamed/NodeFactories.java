package unnamed;

/** The factory of layout nodes a composition emits, under the names callers use. */
public final class NodeFactories {
    public static final Key.Factory LAYOUT_NODE = Key.FACTORY;
    public static final Key.Factory CONSTRUCTOR = LAYOUT_NODE;

    private NodeFactories() {
    }
}
