package unnamed;

/**
 * Restart block of a composable lambda's seven-argument call: re-runs it at its group with the
 * five captured arguments, the caller's changed flags updated and forced.
 */
public final class ArgsRestart implements BiActionHandler {
    public final ComposableLambda lambda;
    public final Object arg1;
    public final Boolean arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final int changed;

    public ArgsRestart(ComposableLambda lambda, Object arg1, Boolean arg2, Object arg3, Object arg4, Object arg5, int changed) {
        this.lambda = lambda;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        Composer composer = (Composer) composerArg;
        return lambda.invokeWithFlag(arg1, arg2, arg3, arg4, arg5, composer, TimelineHooks.shiftChangedBits(changed) | 1);
    }
}
