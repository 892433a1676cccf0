package unnamed;

/** Base of items that are told apart by a position fixed when they are made. */
public abstract class IndexedItemBase {
}
