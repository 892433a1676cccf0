package unnamed;

/**
 * Restart block of a composable lambda's five-argument call (receiver and two values): re-runs
 * it at its group with the captured arguments, the caller's changed flags updated and forced.
 * mode names the call it restarts; 1 is that call.
 */
public final class ReceiverRestart implements BiActionHandler {
    public final int changed;
    public final int mode;
    public final ComposableLambda lambda;
    public final Object receiver;
    public final Object arg1;
    public final Object arg2;

    public ReceiverRestart(int changed, int mode, ComposableLambda lambda, Object receiver, Object arg1, Object arg2) {
        this.changed = changed;
        this.mode = mode;
        this.lambda = lambda;
        this.receiver = receiver;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        Composer composer = (Composer) composerArg;
        return lambda.invokeWithReceiver(receiver, arg1, arg2, composer, TimelineHooks.shiftChangedBits(changed) | 1);
    }
}
