package unnamed;

/** The key a result is stored under in a ResultPair. */
public interface ResultKey {
}
