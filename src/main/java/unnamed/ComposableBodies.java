package unnamed;

/**
 * Composable bodies shared as singletons, chosen by kind. Kind 6 is the text field's default
 * decoration box: it composes the inner text field it is given, and nothing around it.
 */
public final class ComposableBodies implements ComposableLambda3 {
    public final int kind;

    public ComposableBodies(int kind) {
        this.kind = kind;
    }

    /** Receives the inner text field (composable content), the composer and the changed flags. */
    @Override
    public Object invoke(Object innerTextField, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.changedInstance(innerTextField) ? 4 : 2;
        }
        // Skipped only when the inner field is known unchanged and nothing forces a run.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ((BiActionHandler) innerTextField).invoke(composer, Integer.valueOf(dirty & 14));
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
