package unnamed;

/**
 * A loaded value that may change over time (a state whose value is read with getValue): the
 * result of resolving a typeface, fixed once loaded or updated when an async load finishes.
 */
public interface ValueState {
    Object getValue();
}
