package unnamed;

/**
 * Base of a coroutine context element that stands under a fixed key (Kotlin's
 * AbstractCoroutineContextElement).
 */
public abstract class AbstractElement implements Element {
    public final ContextElementKey key;

    public AbstractElement(ContextElementKey key) {
        this.key = key;
    }

    @Override
    public ContextElementKey getKey() {
        return key;
    }
}
