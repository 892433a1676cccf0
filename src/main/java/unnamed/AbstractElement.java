package unnamed;

/**
 * Base of a coroutine context element that stands under a fixed key (Kotlin's
 * AbstractCoroutineContextElement).
 */
public abstract class AbstractElement implements Element {
    public final Key3 key;

    public AbstractElement(Key3 key) {
        this.key = key;
    }

    @Override
    public Key3 getKey() {
        return key;
    }
}
