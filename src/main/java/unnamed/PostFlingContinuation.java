package unnamed;

/**
 * The saved state of HttpFileFetcher.onPostFling across its suspension: the label (its top bit
 * marks a resumption), the result resumed with and the velocity that was available.
 */
public final class PostFlingContinuation extends BaseContinuation {
    public final HttpFileFetcher owner;
    public Object result;
    public int label;
    public long available;

    public PostFlingContinuation(HttpFileFetcher owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.onPostFling(0L, 0L, this);
    }
}
