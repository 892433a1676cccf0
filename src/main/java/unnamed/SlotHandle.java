package unnamed;

/** A slot of a subcompose layout that was composed ahead of use; release gives its composition up. */
public interface SlotHandle {
    void release();
}
