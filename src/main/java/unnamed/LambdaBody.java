package unnamed;

/**
 * The body of a shared composable lambda, chosen by kind: 9 is empty content, which only skips its
 * group when its inputs are unchanged.
 */
public final class LambdaBody implements BiActionHandler {
    public final int kind;

    public LambdaBody(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
