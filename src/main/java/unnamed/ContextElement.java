package unnamed;

/**
 * A coroutine context element looked up and removed by a {@link ContextKey}: {@link #get} and
 * {@link #minusKey} go through {@link #getElement} and {@link #minusKey(ContextKey)}, which an
 * element may override to answer for more than its own key.
 */
public interface ContextElement extends Element {
    /** This element when its key is {@code key}, else null. */
    default ContextElement getElement(ContextKey key) {
        return getKey() == key ? this : null;
    }

    /** The context without the element under {@code key}. */
    default CoroutineContext minusKey(ContextKey key) {
        return getKey() == key ? EmptyContext.INSTANCE : this;
    }

    @Override
    default Element get(ContextElementKey key) {
        return key instanceof ContextKey ? getElement((ContextKey) key) : Element.super.get(key);
    }

    @Override
    default CoroutineContext minusKey(ContextElementKey key) {
        return key instanceof ContextKey ? minusKey((ContextKey) key) : Element.super.minusKey(key);
    }
}
