/*
 * Wraps an Action as a Runnable tagged with an integer kind, so it can be handed to anything that
 * takes a Runnable.
 */
package unnamed;

public final class CallbackRunner implements Runnable {
    public final int kind;
    public final Action target;

    public CallbackRunner(Action target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each kind, whether 0, 1, 2 or any other, takes its own branch, yet every branch calls
        // target.invoke() exactly once.
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    Action action = this.target;
                    action.invoke();
                    return;
                }
                Action action = this.target;
                action.invoke();
                return;
            }
            Action action = this.target;
            action.invoke();
            return;
        }
        Action action = this.target;
        action.invoke();
    }
}
