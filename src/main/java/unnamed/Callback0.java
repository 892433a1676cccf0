package unnamed;

/**
 * A function of no arguments under the name some callers use; it is an {@link Action} and adds
 * nothing.
 */
public interface Callback0 extends Action {
}
