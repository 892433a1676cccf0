package unnamed;

public class DelegatingContinuation extends r implements ly {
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
    public final ly d() {
        Continuation continuation = this.delegate;
        if (continuation instanceof ly) {
            return (ly) continuation;
        }
        return null;
    }

    /**
     * Both completion paths unwrap the result first. v resumes through gh.r and UiHelpers; z hands
     * it straight to the delegate.
     */
    @Override
    public void v(Object result) {
        UiHelpers.resumeWithValue(gh.r(this.delegate), ConfigUtils.unwrapInlined(result));
    }

    @Override
    public void z(Object result) {
        this.delegate.resumeWith(ConfigUtils.unwrapInlined(result));
    }
}
