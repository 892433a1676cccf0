package unnamed;

/**
 * A reference to a member of a class (a method or a field): a Result naming its owner.
 */
public interface ResultItem extends Result {
}
