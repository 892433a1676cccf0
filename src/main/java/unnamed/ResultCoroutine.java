package unnamed;

public final class ResultCoroutine extends BaseCoroutine {
    public ResultCoroutine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure result; otherwise passes the value through unchanged.
        ComposeHelpers.throwOnFailure(result);
        return result;
    }
}
