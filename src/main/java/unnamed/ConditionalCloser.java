package unnamed;

/**
 * The click action of a context menu item: runs the item's action, then the after-action (if
 * any), then closes the menu session it was called with.
 */
public final class ConditionalCloser implements ConfigSource {
    public final Object action;
    public final Object afterAction;
    public final int kind;

    public ConditionalCloser(Object action, Object afterAction, int kind) {
        this.action = action;
        this.afterAction = afterAction;
        this.kind = kind;
    }

    private static void run(Object function) {
        if (function instanceof Action) ((Action) function).invoke();
        else if (function instanceof Runnable) ((Runnable) function).run();
        else SessionHandle.call(function, null);
    }

    @Override
    public Object invoke(Object session) {
        run(this.action);
        if (this.afterAction != null) run(this.afterAction);
        if (session instanceof MenuCallback) ((MenuCallback) session).close();
        return Unit.INSTANCE;
    }
}
