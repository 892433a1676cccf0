package unnamed;

/** An object whose value lives in a chain of snapshot records (a state object). */
public interface StateRecordHolder extends WriteObserver {
    /** The first record of the chain. */
    BaseNode getCurrent();

    /** Puts record at the head of the chain. */
    void setCurrent(BaseNode record);
}
