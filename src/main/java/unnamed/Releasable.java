package unnamed;

/** Something that holds a composition or other resources until release is called. */
public interface Releasable {
    void release();
}
