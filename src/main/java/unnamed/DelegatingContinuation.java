/*
 * A coroutine job that finishes by resuming a wrapped continuation with the unwrapped result: v
 * resumes it through its interceptor, and z resumes it directly on the current thread.
 */
package unnamed;

public class DelegatingContinuation extends CoroutineJob implements CoroutineStackFrame {
    public final Continuation delegate;

    public DelegatingContinuation(Continuation continuation, CoroutineContext context) {
        super(context, true);
        this.delegate = continuation;
    }

    @Override
    public final boolean Q() {
        return true;
    }

    @Override
    public final CoroutineStackFrame d() {
        // Exposes the delegate as the parent stack frame only when it implements
        // CoroutineStackFrame; otherwise there is no parent frame.
        Continuation continuation = this.delegate;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public void v(Object result) {
        UiHelpers.resumeWithValue(CoroutineSupport.intercepted(this.delegate), ConfigUtils.unwrapInlined(result));
    }

    @Override
    public void z(Object result) {
        this.delegate.resumeWith(ConfigUtils.unwrapInlined(result));
    }
}
