/*
 * No-argument action that cancels the held Cancellable unless its state already reports cancelled;
 * both action codes do the same thing and return Unit.
 */
package unnamed;

public final class ConditionalRunnable implements Action {
    public final int action;
    public final Cancellable state;

    public ConditionalRunnable(Cancellable state, int action) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                // The check keeps cancel() from running a second time once the state is already
                // cancelled.
                if (!this.state.getState().cancelled) {
                    this.state.cancel();
                }
                return Unit.a;
            }
            default: {
                if (!this.state.getState().cancelled) {
                    this.state.cancel();
                }
                return Unit.a;
            }
        }
    }
}
