package unnamed;

/**
 * An element of a dex item list; {@link IndexedItem4} adds its position in the list.
 */
public interface ItemElement {
}
