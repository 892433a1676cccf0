package unnamed;

/** The host that owns a layout-node tree: it is told when nodes need measuring or drawing. */
public interface Owner {
    /** A node asks to be measured again. */
    default void onRequestMeasure(Key node) {
    }

    /** A node asks to be placed again. */
    default void onRequestRelayout(Key node) {
    }

    /** A node joined the tree. */
    default void onAttach(Key node) {
    }

    /** A node left the tree. */
    default void onDetach(Key node) {
    }

    /** The semantics of a node changed: accessibility services should read them again. */
    default void onInvalidate() {
    }
}
