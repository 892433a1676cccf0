package unnamed;

/** Something that is closed once its owner is done with it. */
public interface CloseableHandle {
    void close();
}
