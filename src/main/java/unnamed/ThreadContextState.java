package unnamed;

/**
 * The thread-context elements of one context installed on the current thread, with the previous
 * state each one returned, in installation order; HookSupport.restoreThreadContext walks them back.
 */
public final class ThreadContextState {
    public final CoroutineContext context;
    public final ContextElementSlot[] elements;
    public final Object[] values;
    public int count;

    public ThreadContextState(int size, CoroutineContext context) {
        this.context = context;
        this.elements = new ContextElementSlot[size];
        this.values = new Object[size];
    }

    /** Records element and the state it replaced. */
    public void append(ContextElementSlot element, Object value) {
        values[count] = value;
        elements[count] = element;
        count++;
    }
}
