package unnamed;

/** A flow that always has a current value, which collectors receive first. */
public interface StateFlow {
    Object getValue();
}
