package unnamed;

/**
 * The coroutine body an accessibility scroll launches: it scrolls the list by (x, y) and
 * completes with the amount consumed.
 */
public final class ScrollTask extends BaseContinuation implements BiActionHandler {
    public final ViewModelHolder viewModel;
    public final float x;
    public final float y;

    public ScrollTask(ViewModelHolder viewModel, float x, float y, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
        this.x = x;
        this.y = y;
    }

    @Override
    public Continuation create(Continuation completion, Object receiver) {
        return new ScrollTask(viewModel, x, y, completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ScrollTask) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ComposeHelpers.unwrapOrThrow(result);
        return viewModel.scrollBy(x, y);
    }
}
