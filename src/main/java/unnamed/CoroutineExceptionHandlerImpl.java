package unnamed;

public final class CoroutineExceptionHandlerImpl extends AbstractElement implements ErrorHandler {
    public final ConnectionPool scope;
    public final ContextHolder context;

    public CoroutineExceptionHandlerImpl(ConnectionPool scope, ContextHolder contextHolder) {
        // Registered under the same key that handleError later looks up in the wrapped context.
        super(AdjustmentMode.KEY);
        this.scope = scope;
        this.context = contextHolder;
    }

    @Override
    public final void handleError(CoroutineContext coroutineContext, Throwable th) throws Throwable {
        // Reports the error first, so it is reported even when it is rethrown below.
        ErrorLog.report(th, new TaskDispatcher2(14, this.scope, this.context));
        // Hand the error on to the handler of the wrapped context, or rethrow it if there is none.
        ErrorHandler errorHandler = (ErrorHandler) this.context.context.l(AdjustmentMode.KEY);
        if (errorHandler != null) {
            errorHandler.handleError(coroutineContext, th);
        } else {
            throw th;
        }
    }
}
