/*
 * Acts as a context element that can also serve as its own key: kind decides which key getKey
 * reports, while combining, lookup, folding and removal delegate to AppUtils helpers or the
 * handler the same way for every kind.
 */
package unnamed;

public final class KeyedContextElement implements ContextElement, ContextKey {

    /**
     * Shared key reported by every element whose kind is 0.
     */
    public static final LayoutConstants KEY = new LayoutConstants(28);
    /**
     * Kind 1, so getKey returns this very object.
     */
    public static final KeyedContextElement INSTANCE = new KeyedContextElement(1);
    public final int kind;

    public KeyedContextElement(int kind) {
        this.kind = kind;
    }

    @Override
    public final ContextKey getKey() {
        switch (kind) {
            case 0:
                return KEY;
            default:
                return this;
        }
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        switch (kind) {
            case 0:
                return AppUtils.reduceEntries(this, context);
            default:
                return AppUtils.reduceEntries(this, context);
        }
    }

    @Override
    public final ContextElement getElement(ContextKey contextKey) {
        switch (kind) {
            case 0:
                return AppUtils.findEntryByKey(this, contextKey);
            default:
                return AppUtils.findEntryByKey(this, contextKey);
        }
    }

    @Override
    public final Object fold(BiActionHandler biActionHandler, Object obj) {
        switch (kind) {
            case 0:
                // Calls the handler once with the incoming accumulator first and this element
                // second, returning its result as the fold.
                return biActionHandler.apply(obj, this);
            default:
                return biActionHandler.apply(obj, this);
        }
    }

    @Override
    public final CoroutineContext minusKey(ContextKey contextKey) {
        switch (kind) {
            case 0:
                return AppUtils.filterByKey(this, contextKey);
            default:
                return AppUtils.filterByKey(this, contextKey);
        }
    }
}
