/*
 * Comparable result item with a path, a name, a type and a list of children.
 */
package unnamed;

import java.util.List;

public interface NamedNode extends ResultItem, Comparable {
    String getPath();

    String getName();

    List getChildren();

    String getType();
}
