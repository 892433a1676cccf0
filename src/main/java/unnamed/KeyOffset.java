/*
 * Exposes an integer key paired with an integer offset.
 */
package unnamed;

public interface KeyOffset {

  int getKey();

  int getOffset();
}
