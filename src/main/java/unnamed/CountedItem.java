/*
 * Declares one accessor that reports an item's count.
 */
package unnamed;

public interface CountedItem {
    int getCount();
}
