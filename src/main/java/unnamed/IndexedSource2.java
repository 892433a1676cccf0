/*
 * Joins ElementContract and ItemContract and adds an int count.
 */
package unnamed;

public interface IndexedSource2 extends ElementContract, ItemContract {
    int getCount();
}
