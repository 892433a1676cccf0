package unnamed;

/** The receiver scope of a row's content, where children are placed in a row. */
public interface OwnerScope {
}
