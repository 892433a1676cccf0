package unnamed;

/** Marks a list type as mutable, as opposed to the read-only views. */
public interface MutableListMarker {
}
