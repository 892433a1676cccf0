package unnamed;

/** A state object as seen by a snapshot when it is written (what observeWrites is told about). */
public interface WriteObserver {
}
