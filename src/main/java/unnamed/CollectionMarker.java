package unnamed;

/**
 * Marks an iterable as a Kotlin read-only collection type (Kotlin's KMappedMarker); it adds no
 * members.
 */
public interface CollectionMarker extends IteratorMarker {
}
