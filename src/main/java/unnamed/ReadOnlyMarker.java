package unnamed;

/** Marks a collection that must not be changed through its mutating methods. */
public interface ReadOnlyMarker {
}
