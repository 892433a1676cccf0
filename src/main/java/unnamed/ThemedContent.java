package unnamed;

/** The content of the theme: runs the caller's content inside the provided locals. */
public final class ThemedContent implements BiActionHandler {
    public final Object content;
    public final int kind;

    public ThemedContent(Object content, int kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Composer.invokeLambda(content, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
