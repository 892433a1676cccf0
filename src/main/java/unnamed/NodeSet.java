package unnamed;

import java.util.LinkedHashSet;

/** A set of nodes kept in the order they were added (the drag-and-drop targets of a drag). */
public final class NodeSet extends LinkedHashSet<Object> {
}
