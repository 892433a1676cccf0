package unnamed;

/** Gives a position (a packed {@link Offset}), read each time it is needed, such as a selection handle's. */
public interface OffsetProvider {
    long provide();
}
