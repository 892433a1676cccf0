package unnamed;

/**
 * A screen given by its composable body (a function of the composer and changed flags); render
 * composes it in a restart group of its own, so the screen recomposes without its caller.
 */
public final class ScreenContent {
    public final Object content;

    public ScreenContent(Object content) {
        this.content = content;
    }

    public void render(int changed, Composer composer) {
        composer.startRestartGroup(-1884212427);
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Composer.invokeLambda(content, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = (BiActionHandler) (c, f) -> {
                render(TimelineHooks.shiftChangedBits(changed | 1), (Composer) c);
                return Unit.INSTANCE;
            };
        }
    }
}
