package unnamed;

/** A recompose scope as the slot table holds it: released when its group leaves the composition. */
public interface RecomposeScopeSlot {
    void release();
}
