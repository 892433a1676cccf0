/*
 * Base for dispatchers that are also coroutine context elements: subclasses supply dispatch, and
 * the base wraps continuations, reports whether dispatch is needed and offers a
 * parallelism-limited view. Lookups by key match either the plain element key or a DispatchKey
 * whose own identity or top key equals this element's key; the key's safe cast then confirms the
 * type.
 */
package unnamed;

public abstract class CoroutineDispatcherBase extends AbstractElement implements Element, ContinuationInterceptor {

    public CoroutineDispatcherBase() {
        super(LayoutConstants.startArrangement);
    }

    public abstract void dispatch(CoroutineContext coroutineContext, Runnable runnable);

    /** Wraps a suspend frame so that resuming it goes through this dispatcher. */
    @Override
    public final Continuation interceptContinuation(Continuation continuation) {
        return new ReusableContinuation(this, (BaseContinuation) continuation);
    }

    /**
     * Every dispatcher except an Unconfined one asks for dispatch; the context argument is not
     * consulted.
     */
    public boolean needsDispatch(CoroutineContext coroutineContext) {
        return !(this instanceof Unconfined);
    }

    /**
     * Checks i with requirePositive, then wraps this dispatcher in a LimitedParallelismDispatcher.
     */
    public CoroutineDispatcherBase limitParallelism(int i) {
        ObjectUtils.requirePositive(i);
        return new LimitedParallelismDispatcher(this, i);
    }

    @Override
    public final Element get(ContextElementKey key) {
        key.getClass();
        if (key instanceof DispatchKey) {
            DispatchKey dispatchKey = (DispatchKey) key;
            if (this.key == dispatchKey || dispatchKey.topKey == this.key) {
                Element element = (Element) dispatchKey.safeCast.apply(this);
                if (element != null) {
                    return element;
                }
            }
        } else if (LayoutConstants.startArrangement == key) {
            return this;
        }
        return null;
    }

    @Override
    public final CoroutineContext minusKey(ContextElementKey key) {
        CoroutineContext context = this;
        key.getClass();
        if (key instanceof DispatchKey) {
            DispatchKey dispatchKey = (DispatchKey) key;
            if (this.key == dispatchKey || dispatchKey.topKey == this.key) {
                // When the key matches but the safe cast returns null, the element stays;
                // otherwise removing it leaves the empty context.
                return ((Element) dispatchKey.safeCast.apply(this)) == null ? context : EmptyContext.EMPTY;
            }
        } else if (LayoutConstants.startArrangement == key) {
            return EmptyContext.EMPTY;
        }
        return context;
    }

    @Override // java.lang.Object
    public String toString() {
        return getClass().getSimpleName() + '@' + SharedHelpers.identityHex(this);
    }

    public static final DispatchKey KEY = new DispatchKey(LayoutConstants.startArrangement, new SafeCast(20, (byte) 0));
}
