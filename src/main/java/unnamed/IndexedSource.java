package unnamed;

/**
 * An instruction read in place that carries a pool index.
 */
public interface IndexedSource {
    int getIndex();
}
