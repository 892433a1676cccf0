/*
 * Exposes an item's description, name and URL as strings.
 */
package unnamed;

public interface Described {
   String getDescription();

   String getName();

   String getUrl();
}
