package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator driven by a suspending builder (Kotlin's SequenceBuilderIterator): value holds the
 * builder's next step; hasNext resumes it until it yields a value or finishes, and yield hands
 * one value over and suspends the builder. Built on an existing iterator instead, it passes that
 * iterator's elements through read-only.
 */
public final class IteratorWrapper implements Iterator, Continuation {
    private static final int NOT_READY = 0;
    private static final int READY = 1;
    private static final int DONE = 2;
    private static final int FAILED = 3;

    /** The builder's continuation to resume for the next element. */
    public Object value;
    private final Iterator delegate;
    private int state;
    private Object nextValue;

    public IteratorWrapper() {
        this.delegate = null;
    }

    public IteratorWrapper(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        if (delegate != null) {
            return delegate.hasNext();
        }
        while (true) {
            switch (state) {
                case NOT_READY:
                    break;
                case READY:
                    return true;
                case DONE:
                    return false;
                default:
                    throw new IllegalStateException("Iterator has failed.");
            }
            state = FAILED;
            Continuation step = (Continuation) value;
            value = null;
            step.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    public Object next() {
        if (delegate != null) {
            return delegate.next();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        state = NOT_READY;
        Object result = nextValue;
        nextValue = null;
        return result;
    }

    /** Hands element to the iterator and suspends the builder until the next hasNext. */
    public Object yield(Object element, Continuation continuation) {
        nextValue = element;
        state = READY;
        value = continuation;
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }

    /** The builder finished: no more elements (or its failure is rethrown). */
    @Override
    public void resumeWith(Object result) {
        ComposeHelpers.unwrapOrThrow(result);
        state = DONE;
    }
}
