package unnamed;

/** Marks a handle type; adds no members. */
public interface HandleMarker {
}
