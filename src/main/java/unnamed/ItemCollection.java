/*
 * An interface exposing a size along with value, key and item views of a collection.
 */
package unnamed;

import java.util.List;

public interface ItemCollection {
   int size();

   Iterable values();

   Iterable keys();

   List items();
}
