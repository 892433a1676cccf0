package unnamed;

/**
 * One entry of a coroutine context, which is also a context holding just itself: get and minusKey
 * match its key, fold visits it once, plus merges it with another context.
 */
public interface Element extends CoroutineContext {
    ContextElementKey getKey();

    @Override
    default Element get(ContextElementKey key) {
        return getKey() == key ? this : null;
    }

    @Override
    default Object fold(BiActionHandler operation, Object initial) {
        return operation.invoke(initial, this);
    }

    @Override
    default CoroutineContext minusKey(ContextElementKey key) {
        return getKey() == key ? EmptyContext.INSTANCE : this;
    }

    /** Folds context's elements onto this one; FunctionDispatcher kind 16 is that merge step. */
    @Override
    default CoroutineContext plus(CoroutineContext context) {
        return context == EmptyContext.INSTANCE ? this : (CoroutineContext) context.fold(new FunctionDispatcher(16), this);
    }
}
