package unnamed;

import java.io.Serializable;

/**
 * A coroutine context of two or more elements (Kotlin's CombinedContext): {@link #element} is the
 * outermost one and {@link #left} holds the rest. Lookups try the element first, then go left.
 */
public final class CombinedContext implements CoroutineContext, Serializable {
    public final Element element;
    public final CoroutineContext left;

    public CombinedContext(Element element, CoroutineContext left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public Element get(ContextElementKey key) {
        CombinedContext current = this;
        while (true) {
            Element found = current.element.get(key);
            if (found != null) {
                return found;
            }
            CoroutineContext next = current.left;
            if (next instanceof CombinedContext) {
                current = (CombinedContext) next;
            } else {
                return next.get(key);
            }
        }
    }

    @Override
    public Object fold(BiActionHandler operation, Object initial) {
        return operation.invoke(left.fold(operation, initial), element);
    }

    @Override
    public CoroutineContext minusKey(ContextElementKey key) {
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        return newLeft == EmptyContext.INSTANCE ? element : new CombinedContext(element, newLeft);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return context == EmptyContext.INSTANCE ? this : (CoroutineContext) context.fold(new FunctionDispatcher(16), this);
    }

    private int size() {
        int count = 2;
        CombinedContext current = this;
        while (current.left instanceof CombinedContext) {
            current = (CombinedContext) current.left;
            count++;
        }
        return count;
    }

    private boolean contains(Element e) {
        return e.equals(get(e.getKey()));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CombinedContext) || ((CombinedContext) other).size() != size()) {
            return false;
        }
        CombinedContext that = (CombinedContext) other;
        CombinedContext current = this;
        while (true) {
            if (!that.contains(current.element)) {
                return false;
            }
            CoroutineContext next = current.left;
            if (next instanceof CombinedContext) {
                current = (CombinedContext) next;
            } else {
                return that.contains((Element) next);
            }
        }
    }

    @Override
    public int hashCode() {
        return left.hashCode() + element.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("[");
        Object text = fold(new BiActionHandler() {
            @Override
            public Object invoke(Object acc, Object e) {
                String s = (String) acc;
                return s.isEmpty() ? e.toString() : s + ", " + e;
            }
        }, "");
        return out.append(text).append(']').toString();
    }
}
