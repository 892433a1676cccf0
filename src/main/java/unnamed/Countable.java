package unnamed;

/** Something whose elements can be counted. */
public interface Countable {
}
