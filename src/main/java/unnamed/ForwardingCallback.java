/*
 * Wraps a ResumeHandler for a Lock. Every call is passed straight to the delegate except
 * createTask. createTask offers a resume with a SwitchLambda bound to the lock and this callback,
 * and it clears the lock's owner when the delegate accepts.
 */
package unnamed;

public final class ForwardingCallback implements ResultHandler, PositionListener {
    public final Lock holder;
    public final ResumeHandler delegate;

    public ForwardingCallback(Lock lock, ResumeHandler resumeHandler) {
        this.holder = lock;
        this.delegate = resumeHandler;
    }

    @Override // unnamed.PositionListener
    public final void onPosition(PositionTarget scrollPosition, int i) {
        this.delegate.onPosition(scrollPosition, i);
    }

    @Override // unnamed.PositionListener
    public final CoroutineContext getDelegateState() {
        return this.delegate.context;
    }

    @Override // unnamed.ResultHandler
    public final void onResult(Object obj) {
        this.delegate.onResult(obj);
    }

    @Override // unnamed.ResultHandler
    public final NoValueMarker createTask(Object obj, ComposableLambda3 composableLambda3) {
        Lock lock = this.holder;
        NoValueMarker token = this.delegate.tryResume((Unit) obj, new SwitchLambda(14, lock, this));
        // A null token means the resume was not taken, so the owner is left unchanged.
        if (token != null) {
            Lock.ownerUpdater.set(lock, null);
        }
        return token;
    }

    @Override // unnamed.ResultHandler
    public final boolean isRetryable(Throwable th) {
        return this.delegate.isRetryable(th);
    }

    @Override // unnamed.ResultHandler
    public final void complete(Object obj) {
        this.delegate.complete(obj);
    }
}
