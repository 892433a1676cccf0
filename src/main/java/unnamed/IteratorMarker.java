package unnamed;

/**
 * Marks a collection, iterator or entry as read-only (the build's copy of Kotlin's mapped
 * marker): code that would change a collection checks for it first.
 */
public interface IteratorMarker {
}
