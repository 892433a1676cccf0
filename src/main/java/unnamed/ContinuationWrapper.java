/*
 * Pairs a continuation with a replacement coroutine context. getContext returns the stored
 * context, and resumeWith forwards each result unchanged to the delegate. getCallerFrame exposes
 * the delegate as the caller frame only when the delegate is itself a stack frame, and returns
 * null otherwise.
 */
package unnamed;

public final class ContinuationWrapper implements Continuation, CoroutineStackFrame {
    public final Continuation delegate;
    public final CoroutineContext context;

    public ContinuationWrapper(Continuation cont, CoroutineContext context) {
        this.delegate = cont;
        this.context = context;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation delegate = this.delegate;
        if (delegate instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) delegate;
        }
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }
}
