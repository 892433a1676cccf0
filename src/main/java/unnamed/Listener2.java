package unnamed;

/** A recompose scope as the slot table holds it: released when its group leaves the composition. */
public interface Listener2 {
    void release();
}
