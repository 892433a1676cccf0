package unnamed;

/** Something with a place in a layout (a node or view that can be found again by identity). */
public interface Located {
}
