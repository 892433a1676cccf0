package unnamed;

/** The key of a coroutine context element; contexts are queried and reduced by it. */
public interface ContextElementKey {
}
