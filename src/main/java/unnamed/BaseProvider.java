package unnamed;

/** Marks an object that provides values or children to a lookup. */
public interface BaseProvider {
}
