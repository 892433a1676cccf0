package unnamed;

/** Marks a collection view that may be changed through the standard mutating methods. */
public interface MutableCollectionMarker {
}
