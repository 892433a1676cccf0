package unnamed;

/** A group of a slot table seen from outside: iterating it yields its child groups. */
public interface Bounded extends Iterable {
}
