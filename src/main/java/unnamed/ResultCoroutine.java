/*
 * Continuation step that returns its resumed result unchanged once the failure check has passed.
 */
package unnamed;

public final class ResultCoroutine extends AbstractNode {
    public ResultCoroutine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ComposeHelpers.throwOnFailure(result);
        return result;
    }
}
