/*
 * An ItemElement that also reports an int index.
 */
package unnamed;

public interface IndexedItem4 extends ItemElement {

    int getIndex();
}
