package unnamed;

/** Runs a function (of no arguments) when run on a handler. */
public final class ActionRunnable implements Runnable {
    public final Object action;
    public final int kind;

    public ActionRunnable(Object action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        Composer.invokeLambda0(action);
    }
}
