/*
 * Interface that adds an int getState method to StateSource.
 */
package unnamed;

public interface GestureSource extends StateSource {
    int getState();
}
