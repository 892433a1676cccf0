package unnamed;

/** Marks a handle that can be combined with others into a composite handle. */
public interface HandleContract {
}
