package unnamed;

/** One prefetch request handed to a ChangeListener; the no-op listener only receives it. */
public interface ChangeEvent {
}
