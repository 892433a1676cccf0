package unnamed;

/** Marks a collection type as mutable, as opposed to the read-only views. */
public interface MutableMarker {
}
