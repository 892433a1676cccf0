package unnamed;

/** A modifier node that observes state reads: invalidate runs when observed state changes. */
public interface ObserverNode {
    void invalidate();
}
