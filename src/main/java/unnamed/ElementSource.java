package unnamed;

/** An indexed source of elements that a SwitchIterable of kind 1 walks from first to last. */
public interface ElementSource {
    int size();

    Object get(int index);
}
