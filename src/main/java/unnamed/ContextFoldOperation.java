package unnamed;

/**
 * The fold steps over a coroutine context's thread-context elements; kind picks one. 25 counts
 * them (the count starts at 0; a single element is returned itself instead of 1), 26 finds the
 * first one, 27 installs each into an ArgumentBuffer (the elements and the states they replaced).
 */
public final class ContextFoldOperation implements BiActionHandler {
    public final int kind;

    public ContextFoldOperation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object accumulated, Object element) {
        switch (kind) {
            case 25: {
                if (!(element instanceof ContextElementSlot)) {
                    return accumulated;
                }
                int count = accumulated instanceof Integer ? (Integer) accumulated : 1;
                return count == 0 ? element : Integer.valueOf(count + 1);
            }
            case 26:
                if (accumulated != null) {
                    return accumulated;
                }
                return element instanceof ContextElementSlot ? element : null;
            default: {
                ArgumentBuffer state = (ArgumentBuffer) accumulated;
                if (element instanceof ContextElementSlot) {
                    ContextElementSlot slot = (ContextElementSlot) element;
                    state.values[state.count] = slot.updateThreadContext(state.dispatcher);
                    state.keys[state.count++] = slot;
                }
                return state;
            }
        }
    }
}
