package unnamed;

/**
 * A group of a composition's slot table seen from outside (a composition group): iterating it
 * yields its child groups, and two views of the same group are equal.
 */
public interface RangeSource extends Iterable {
}
