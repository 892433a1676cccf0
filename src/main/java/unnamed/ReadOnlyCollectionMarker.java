package unnamed;

/**
 * Marks a Java collection class as one of Kotlin's mutable collection types (Kotlin's
 * KMutableCollection markers); it adds no members.
 */
public interface ReadOnlyCollectionMarker extends IteratorMarker {
}
