package unnamed;

/**
 * A scope that ends with its owner (a remembered coroutine scope): close when the owner is gone,
 * release when the owner forgets it and cancel when the owner is abandoned; none of them throw.
 */
public interface ScopeCloseable extends AutoCloseable {
    @Override
    void close();

    /** The owner forgot the scope: its coroutines are cancelled. */
    void release();

    /** The owner was abandoned before it was used: its coroutines are cancelled. */
    void cancel();
}
